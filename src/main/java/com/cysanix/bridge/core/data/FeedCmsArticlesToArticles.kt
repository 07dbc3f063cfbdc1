/*
 * Converts a feed's CMS articles response into domain Article objects in response order, mapping
 * each entry through toArticle.
 */
package com.cysanix.bridge.core.data

import com.cysanix.bridge.core.data.models.BridgeApiCmsArticlesResponse
import com.cysanix.bridge.core.domain.models.Article
import com.cysanix.network2.core.models.NetworkResponse

internal fun feedCmsArticlesToArticles(response: NetworkResponse<BridgeApiCmsArticlesResponse>): List<Article> {
    return response.data.articles.map { it.toArticle() }
}
