/*
 * Converts one poll response into a block, records its impression, and loads fonts for the theme
 * held in its uiConfig.
 */
package com.cysanix.bridge.core.data

import com.cysanix.bridge.core.data.models.BridgeApiPoll
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.network2.core.models.NetworkResponse

import mappers.toUiModel

internal suspend fun BridgeRepository.pollBlock(response: NetworkResponse<BridgeApiPoll>): ContentBlock.PollBlock {
    val block = response.data.toUiModel()

    trackBlockImpressions(listOf(block))
    // listOfNotNull gives an empty list when uiConfig or its theme is null, so the loader is still
    // called.
    loadPollThemeFonts(listOfNotNull(block.uiConfig?.theme))

    return block
}
