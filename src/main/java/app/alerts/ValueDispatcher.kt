/*
 * No-argument callback bound to one item; invoking it calls onClick(item).
 */
package app.alerts

import app.content.ContentItem

class ValueDispatcher(
        val item: ContentItem,
        val onClick: (ContentItem) -> Unit
) : () -> Unit {
    override fun invoke() {
        onClick(item)
    }
}
