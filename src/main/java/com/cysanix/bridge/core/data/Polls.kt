/*
 * Maps each poll in the response to a block, records impressions for all blocks in one call, then
 * loads fonts for every non-null uiConfig theme.
 */
package com.cysanix.bridge.core.data

import com.cysanix.bridge.core.data.models.BridgeApiPoll
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.network2.core.models.NetworkResponse

import mappers.toUiModel

internal suspend fun BridgeRepository.polls(response: NetworkResponse<List<BridgeApiPoll>>): List<ContentBlock.PollBlock> {
    // The blocks keep the order of the response list.
    val blocks = response.data.map { it.toUiModel() }

    trackBlockImpressions(blocks)
    loadPollThemeFonts(blocks.mapNotNull { it.uiConfig?.theme })

    return blocks
}
