/*
 * Handles an article tap: locked items post OpenSignInAction instead of opening, while others post
 * ArticleSelected with the item's ID and title.
 */
package app.articles.list

import app.alerts.ArticleSelected
import app.alerts.OpenSignInAction
import app.content.ContentItem

internal class ArticleItemClickHandler(private val owner: ListItemsBuilder) : (ContentItem) -> Unit {
    override fun invoke(contentItem: ContentItem) {
        val viewModel = owner.fragment.viewModel
        viewModel.navigator.post(if (contentItem.isLocked) OpenSignInAction else ArticleSelected(contentItem.id, contentItem.title))
    }
}
