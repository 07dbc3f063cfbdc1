/*
 * Turns the grouped-articles response into a map from each category key to that category's
 * articles, each converted by toUiModel, keeping the original keys.
 */
package com.cysanix.bridge.core.data

import com.cysanix.bridge.core.data.models.BridgeApiCmsArticlesGroupedResponse
import com.cysanix.bridge.core.domain.models.Article
import com.cysanix.network2.core.models.NetworkResponse

import mappers.toUiModel

internal fun cmsArticlesGroupedByCategory(response: NetworkResponse<BridgeApiCmsArticlesGroupedResponse>): Map<String, List<Article>> {
    // A null articlesGrouped yields an empty map rather than failing.
    return response.data.articlesGrouped.orEmpty()
        .mapValues { (_, value) -> value.map { it.toUiModel() } }
}
