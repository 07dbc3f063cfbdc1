/*
 * Handles a tap on a collection by posting a category-selected alert through the fragment's view
 * model navigator.
 */
package app.videos.list

import app.alerts.CategorySelected
import app.content.ContentCollection

class CollectionSelectionHandler(
    private val owner: VideoItemsBuilder
) : (ContentCollection) -> Unit {

    /**
     * A collection with no category id posts nothing and the call just returns Unit.
     */
    override fun invoke(collection: ContentCollection) = collection.categoryId?.let {
        owner.fragment.getViewModel().navigator.post(
            CategorySelected(categoryId = it, categoryName = collection.title)
        )
    } ?: Unit
}
