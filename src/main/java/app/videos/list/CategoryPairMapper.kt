/*
 * Pairs each list of content items with the category it was loaded for, so results stay labelled
 * when they are later zipped together.
 */
package app.videos.list

import app.content.ContentItem
import com.cysanix.bridge.core.domain.models.BridgeCategory
import io.reactivex.functions.Function

class CategoryPairMapper(
    private val category: BridgeCategory
) : Function<List<ContentItem>, Pair<BridgeCategory, List<ContentItem>>> {

    override fun apply(list: List<ContentItem>) = Pair(category, list)
}
