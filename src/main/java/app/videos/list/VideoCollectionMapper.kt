/*
 * Returns a copy of every collection with needsConsent set to false on each content item; a null
 * list maps to null and an empty one stays empty.
 */
package app.videos.list

import app.content.ContentCollection

object VideoCollectionMapper : (List<ContentCollection>?) -> List<ContentCollection>? {
    override fun invoke(resource: List<ContentCollection>?): List<ContentCollection>? {
        return resource?.map { collection ->
            collection.copy(content = collection.content.map { item ->
                item.copy(needsConsent = false)
            })
        }
    }
}
