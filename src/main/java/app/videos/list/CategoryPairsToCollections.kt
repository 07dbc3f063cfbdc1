/*
 * Combines the zipped result array into collections, one for each element in order, taking each
 * collection's title, category id and content from its category pair.
 */
package app.videos.list

import app.content.ContentCollection
import app.content.ContentItem
import com.cysanix.bridge.core.domain.models.BridgeCategory
import io.reactivex.functions.Function

object CategoryPairsToCollections : Function<Array<Any>, List<ContentCollection>> {

    override fun apply(args: Array<Any>): List<ContentCollection> = args.map {
        // The cast is unchecked; an element that is not a Pair still yields a collection, with an
        // empty title, a null category id and no content.
        val pair = it as? Pair<BridgeCategory, List<ContentItem>>
        val category = pair?.first

        ContentCollection(
            title = category?.text ?: "",
            categoryId = category?.id,
            content = pair?.second ?: emptyList()
        )
    }
}
