/*
 * Builds the flat list of adapter rows for the news screen from one ViewState snapshot. The
 * featured article, if present, comes first with its heading and an ad placeholder. Each non-empty
 * collection then adds a heading, its articles and another placeholder. Ads stay placeholders with
 * a null adItem; ListUpdateHandler swaps them for ad views or drops them. Taps go to the two click
 * handlers, which reach the fragment's view model through this builder.
 */
package app.articles.list

import app.alerts.HomeAdapter.Item
import app.alerts.SelectionAction
import app.content.HeadingItem as ContentHeadingItem
import com.dalrelia.EcbCricket.R

internal class ListItemsBuilder(
    val fragment: NewsFragment,
    val state: ArticlesViewModel.ViewState
) : () -> List<Item> {
    override fun invoke(): List<Item> {
        val featuredHeading = fragment.getString(R.string.content_featured_heading)
        val articleCollections = state.articleCollections?.data.orEmpty()
        val seeMoreRes = fragment.getString(R.string.header_see_more)
        val clickHandler = ArticleCollectionClickHandler(this)
        val itemClick = ArticleItemClickHandler(this)
        val items = ArrayList<Item>()
        state.featuredArticle?.let { article ->
            if (featuredHeading != null) {
                items.add(
                    Item.HeadingItem(ContentHeadingItem(featuredHeading))
                )
            }
            items.add(
                Item.FeaturedContentItem(
                    article,
                    SelectionAction(article, featuredHeading, listOf(article), itemClick)
                )
            )
            // The featured block's placeholder carries a fixed category ID, so its ad is whichever
            // AdConfigs.newsAds entry matches that ID.
            items.add(Item.Ad(adItem = null, associatedCategoryId = "50696ac5-58d1-404f-92a4-e47d4c9faeb9"))
        }
        articleCollections.forEach { contentCollection ->
            if (contentCollection.content.isEmpty()) {
                return@forEach
            }
            items.add(
                Item.HeadingItem(
                    data = ContentHeadingItem(
                        text = contentCollection.title,
                        endText = seeMoreRes,
                        endIcon = R.drawable.ic_arrow_right
                    ),
                    onClickAction = { clickHandler(contentCollection) }
                )
            )
            items.addAll(
                contentCollection.content.map { contentItem ->
                    Item.NewsItem(
                        data = contentItem,
                        onClickAction = { itemClick(contentItem) }
                    )
                }
            )

            // Create a placeholder ad item for now, then process ads in the dataset observer
            items.add(Item.Ad(adItem = null, associatedCategoryId = contentCollection.categoryId))
        }
        return items.toList()
    }
}
