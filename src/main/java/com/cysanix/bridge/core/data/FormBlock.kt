/*
 * Builds a form content block from a form response, attaching the given sponsor and parsing the
 * publish window dates. It then records an impression for the block and loads fonts for its theme
 * before returning it.
 */
package com.cysanix.bridge.core.data

import com.cysanix.bridge.core.data.models.BridgeApiForm
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.core.domain.models.Sponsor
import com.cysanix.network2.core.models.NetworkResponse

import dates.toLocalDateTime

import mappers.toHeroBlock

internal suspend fun BridgeRepository.formBlock(
    response: NetworkResponse<BridgeApiForm>,
    sponsor: Sponsor?
): ContentBlock.FormBlock {
    val block = response.data.let {
        // The form id fills both the first and the third argument
        ContentBlock.FormBlock(
            it.id,
            it.clientId,
            it.id,
            it.heroMedia?.toHeroBlock(null, null, null, null, null, it.clientId),
            it.description,
            it.title,
            it.publishFrom?.toLocalDateTime(),
            it.publishTo?.toLocalDateTime(),
            it.theme,
            sponsor,
            it.trackingEnabled
        )
    }

    trackBlockImpressions(listOf(block))
    // A form without a theme skips font loading; a present theme is wrapped in a one-element list
    // for the batch loader.
    block.theme?.let { loadFormThemeFonts(listOf(it)) }
    return block
}
