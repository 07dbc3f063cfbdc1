/*
 * No-argument callback bound to one item; invoking it calls onSelect(item). items is kept, and
 * title is not stored.
 */
package app.alerts

import app.content.ContentItem

class SelectionAction(
    val item: ContentItem,
    title: String,
    val items: List<ContentItem>,
    val onSelect: (ContentItem) -> Unit
) : () -> Unit {
    override fun invoke() {
        onSelect(item)
    }
}
