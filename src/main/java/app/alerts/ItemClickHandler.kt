/*
 * Acts as a one-argument function: invoking it with an item only calls onItemClick. items and
 * onItemLongClick are kept, and title is not stored.
 */
package app.alerts

import app.content.ContentItem

class ItemClickHandler(
    val items: List<ContentItem>,
    val onItemClick: (ContentItem) -> Unit,
    val onItemLongClick: (ContentItem) -> Unit,
    title: String
) : (ContentItem) -> Unit {
    override fun invoke(item: ContentItem) {
        onItemClick(item)
    }
}
