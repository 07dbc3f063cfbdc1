package app

import app.bridge.network.data.resource.Resource
import com.cysanix.bridge.core.domain.models.Article

/**
 * Null content becomes a one-entry map on first write; later writes copy the map and replace the
 * same key.
 */
data class BridgeViewState(
    private val content: Map<String, Resource<List<Article>>>? = null
) {

    /**
     * Returns a state with [articles] stored under [key], keeping all other entries.
     */
    fun withArticles(
        key: String,
        articles: Resource<List<Article>>
    ): BridgeViewState = copy(
        content = content?.toMutableMap()?.apply { set(key, articles) } ?: mapOf(key to articles)
    )
}
