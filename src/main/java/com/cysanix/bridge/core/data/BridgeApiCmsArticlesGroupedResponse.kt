/*
 * Decoded response holding article lists and categories, each keyed by string.
 */
package com.cysanix.bridge.core.data

import kotlinx.serialization.Serializable

/**
 * Both maps are nullable, so readers must handle absence.
 */
@Serializable
data class BridgeApiCmsArticlesGroupedResponse(
    val articlesGrouped: Map<String, List<BridgeApiArticle>>?,
    val categories: Map<String, BridgeApiCategory>?
)
