/*
 * Wraps a one-argument callback as a no-argument function bound to a single ContentItem.
 */
package app.alerts

import app.content.ContentItem

class ItemInvokeAction(
    private val item: ContentItem,
    private val onItemClick: (ContentItem) -> Unit
): () -> Unit {
    override fun invoke() {
        onItemClick(item)
    }
}
