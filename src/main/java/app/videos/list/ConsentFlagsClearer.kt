/*
 * Returns a copy of each item with needsConsent cleared; a null list stays null.
 */
package app.videos.list

import app.content.ContentItem

object ConsentFlagsClearer : (List<ContentItem>?) -> List<ContentItem>? {

    override fun invoke(items: List<ContentItem>?): List<ContentItem>? =
        items?.map { it.copy(needsConsent = false) }

}
