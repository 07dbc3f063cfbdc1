/*
 * Turns a tap on a collection heading into a CategorySelected navigation event, and posts nothing
 * when the collection has no category ID.
 */
package app.articles.list

import app.alerts.CategorySelected
import app.content.ContentCollection

internal class ArticleCollectionClickHandler(private val owner: ListItemsBuilder) : (ContentCollection) -> Unit {
    override fun invoke(contentCollection: ContentCollection) {
        val viewModel = owner.fragment.viewModel
        contentCollection.categoryId?.let { id ->
            viewModel.navigator.post(CategorySelected(id, contentCollection.title))
        }
    }
}
