/*
 * Serializable placement implementing BridgePlacement, whose campaign field is decoded through
 * BridgeApiCampaignTransformingSerializer instead of the default serializer.
 */
package com.cysanix.bridge.core.data.models

import com.cysanix.bridge.core.domain.models.BridgePlacement
import kotlinx.serialization.Serializable

@Serializable
internal data class BridgeApiPlacement(
    override val id: String,
    override val name: String?,
    @Serializable(with = BridgeApiCampaignTransformingSerializer::class)
    override val campaign: BridgeApiCampaign
) : BridgePlacement
