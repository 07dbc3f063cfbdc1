/*
 * Maps a list of live blog responses to content blocks with no sponsor, then records impressions
 * for the whole batch in one call and loads fonts for their themes.
 */
package com.cysanix.bridge.core.data

import com.cysanix.bridge.core.data.models.BridgeApiLiveBlog
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.network2.core.models.NetworkResponse

import mappers.toUiModel

internal suspend fun BridgeRepository.liveBlogs(
    response: NetworkResponse<List<BridgeApiLiveBlog>>,
    clientId: String
): List<ContentBlock.LiveBlogBlock> {
    val blocks = response.data.map { it.toUiModel(clientId, null) }

    trackBlockImpressions(blocks)
    // Blocks without a theme are left out of the font request, but the loader is still called even
    // when none remain.
    loadLiveBlogThemeFonts(blocks.mapNotNull { it.theme })

    return blocks
}
