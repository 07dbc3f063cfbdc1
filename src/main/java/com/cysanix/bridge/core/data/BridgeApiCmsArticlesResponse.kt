/*
 * CMS article list response; articles is null when absent.
 */
package com.cysanix.bridge.core.data

import com.cysanix.bridge.core.domain.models.BridgeCmsArticlesResponse

class BridgeApiCmsArticlesResponse(override val articles: List<BridgeApiArticle>?) : BridgeCmsArticlesResponse
