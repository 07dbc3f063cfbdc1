/*
 * Fetches one CMS article by slug, passing the caller's headers and client id straight to
 * bridgeCmsService and returning the raw, unmapped network response.
 */
package com.cysanix.bridge.core.data

import com.cysanix.bridge.core.data.models.BridgeApiCmsArticleResponse
import com.cysanix.network2.core.models.NetworkResponse

suspend fun BridgeRepository.getCmsArticleBySlugResponse(
    headers: Map<String, String>,
    slug: String,
    clientId: String,
): NetworkResponse<BridgeApiCmsArticleResponse> {
    return bridgeCmsService.getArticleBySlug(headers, slug, clientId)
}
