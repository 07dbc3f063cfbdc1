/*
 * No-argument callback bound to one item; invoking it calls onDelete(item).
 */
package app.alerts

import app.content.ContentItem

class ItemDeleteDispatcher(
        val item: ContentItem,
        val onDelete: (ContentItem) -> Unit
) : () -> Unit {
    override fun invoke() {
        onDelete(item)
    }
}
