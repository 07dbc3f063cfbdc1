/*
 * Returns a copy of every collection with isLocked set to false on each content item; a null list
 * maps to null and an empty one stays empty.
 */
package app.videos.list

import app.content.ContentCollection

object VideoCollectionMapperTwo : (List<ContentCollection>?) -> List<ContentCollection>? {
    override fun invoke(resource: List<ContentCollection>?): List<ContentCollection>? {
        return resource?.map { collection ->
            collection.copy(content = collection.content.map { item ->
                item.copy(isLocked = false)
            })
        }
    }
}
