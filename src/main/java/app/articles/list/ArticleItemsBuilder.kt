/*
 * Turns a list view state into adapter items: each article becomes a news item whose click posts
 * either an article-selected event or the sign-in action to the navigator. A loading item follows
 * when the state asks for the load-more indicator.
 */
package app.articles.list

import app.alerts.ArticleSelected
import app.alerts.HomeAdapter
import app.alerts.ItemInvokeAction
import app.alerts.NavigationEvent
import app.alerts.OpenSignInAction
import app.content.ContentItem

class ArticleItemsBuilder(
    private val viewModel: NewsListFragment,
    private val state: ArticleListViewModel.ViewState,
) : Function0<List<HomeAdapter.Item>> {
    override fun invoke(): List<HomeAdapter.Item> {
        // A null resource or null data gives an empty list, so the result may hold only the
        // loading item, or nothing.
        val articles = state.articles?.data ?: listOf()
        val showLoadMoreIndicator = state.showLoadMoreIndicator

        // One lambda is shared by every item; it reads the item's lock flag at click time.
        val onItemClick = { contentItem: ContentItem ->
            // Locked articles send the user to sign in instead of opening the article
            val navigationEventBase: NavigationEvent = if (!contentItem.isLocked) {
                ArticleSelected(contentItem.id, contentItem.title)
            } else {
                OpenSignInAction
            }
            viewModel.viewModel.navigator.post(navigationEventBase)
        }

        return arrayListOf<HomeAdapter.Item>().apply {
            addAll(
                articles.map { contentItem ->
                    HomeAdapter.Item.NewsItem(
                        data = contentItem,
                        onClickAction = ItemInvokeAction(
                            item = contentItem,
                            onItemClick = onItemClick
                        )
                    )
                }
            )
            // The loading item is always added after all news items, so it sits at the end of the
            // list.
            if (showLoadMoreIndicator) {
                add(HomeAdapter.Item.LoadingItem)
            }
        }
    }
}
