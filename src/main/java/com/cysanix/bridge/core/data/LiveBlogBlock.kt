/*
 * Converts one live blog response into a content block using the caller's client id and sponsor.
 * It then records the block's impression and loads its theme fonts before handing it back.
 */
package com.cysanix.bridge.core.data

import com.cysanix.bridge.core.data.models.BridgeApiLiveBlog
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.core.domain.models.Sponsor
import com.cysanix.network2.core.models.NetworkResponse

import mappers.toUiModel

internal suspend fun BridgeRepository.liveBlogBlock(
    response: NetworkResponse<BridgeApiLiveBlog>,
    clientId: String,
    sponsor: Sponsor?
): ContentBlock.LiveBlogBlock {
    val block = response.data.toUiModel(clientId, sponsor)

    trackBlockImpressions(listOf(block))
    block.theme?.let { loadLiveBlogThemeFonts(listOf(it)) }

    return block
}
