/*
 * Builds the video collections from the children of one fixed home category, sorted by the fixed
 * child order. For each child it requests CMS articles in the given section filtered by that
 * child's id. It maps the articles to content items, pairs them with the child, and zips all the
 * requests into one list of collections. The result is a Single that completes only once every
 * child's request has finished.
 */
package app.videos.list

import com.cysanix.bridge.core.domain.models.BridgeCategory
import app.content.ContentCollection
import io.reactivex.Single
import io.reactivex.functions.Function

class CategoryChildrenMapper(
    private val repository: VideosViewModel,
    private val cmsSection: String,
    private val forceRefresh: Boolean
) : Function<List<BridgeCategory>, Single<List<ContentCollection>>> {

    companion object {

        /**
         * Id of the parent category whose children become the collections.
         */
        private const val HOME = "dced5814-dfe9-43ad-b0b0-d0d53d54feb9"
    }

    override fun apply(categories: List<BridgeCategory>): Single<List<ContentCollection>> {

        // first throws NoSuchElementException when no category has this id, so the mapping fails
        // instead of returning a list.
        val home = categories.first { it.id == HOME }

        val sortedChildren = home.children
            ?.sortedWith(CategoryOrderComparator()) ?: emptyList()
        // With no children it returns an empty list directly rather than zipping no sources.
        if (sortedChildren.isEmpty()) return Single.just(emptyList())

        // Zip keeps the sorted child order in its result array, and if any single request fails
        // the whole Single fails.
        return Single.zip(sortedChildren.map {
            repository.bridgeDataSource.getCmsArticles(
                cmsSection, null, null, null, it.id, null, null, null, null, 0
            )
                .map(ArticlesMapper(repository, forceRefresh))
                .map(CategoryPairMapper(it))

        }, CategoryPairsToCollections)
    }
}
