package app

import app.network.resource.Resource
import com.cysanix.bridge.core.domain.models.Article

/**
 * Null content becomes a one-entry map on first write; later writes copy the map and replace the
 * same key.
 */
data class BridgeViewState(
    val content: Map<String, Resource<List<Article>>>? = null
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
