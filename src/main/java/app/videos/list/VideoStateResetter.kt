/*
 * Returns copies of the items with isLocked cleared; a null list stays null.
 */
package app.videos.list

import app.content.ContentItem

object VideoStateResetter : (List<ContentItem>?) -> List<ContentItem>? {

    override fun invoke(items: List<ContentItem>?): List<ContentItem>? =
        items?.map { it.copy(isLocked = false) }

}
