/*
 * Fetches one CMS article by id through bridgeCmsService, forwarding the given headers and client
 * id, and returns the network response without mapping it.
 */
package com.cysanix.bridge.core.data

import com.cysanix.bridge.core.data.models.BridgeApiCmsArticleResponse
import com.cysanix.network2.core.models.NetworkResponse

suspend fun BridgeRepository.getCmsArticleResponse(
    headers: Map<String, String>,
    articleId: String,
    clientId: String,
): NetworkResponse<BridgeApiCmsArticleResponse> {
    return bridgeCmsService.getArticle(headers, articleId, clientId)
}
