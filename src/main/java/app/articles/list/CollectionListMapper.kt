/*
 * Returns a copy of the collection list with every content item unlocked; a null list stays null,
 * and collections keep their other fields.
 */
package app.articles.list

import app.content.ContentCollection

internal object CollectionListMapper : (List<ContentCollection>?) -> List<ContentCollection>? {
    override fun invoke(list: List<ContentCollection>?): List<ContentCollection>? {
        return list?.map { collection ->
            collection.copy(
                content = collection.content.map { it.copy(isLocked = false) }
            )
        }
    }
}
