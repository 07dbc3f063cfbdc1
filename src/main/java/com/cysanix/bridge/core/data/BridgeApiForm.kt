package com.cysanix.bridge.core.data

import com.cysanix.bridge.core.domain.models.BridgeForm
import kotlinx.serialization.Serializable

/**
 * DTO class required for the BridgeApi to decode data
 */
@Serializable
internal data class BridgeApiForm(
    override val id: String,
    override val clientId: String,
    override val title: String?,
    override val description: String?,
    override val publishFrom: String?,
    override val publishTo: String?,
    override val theme: BridgeApiFormTheme?,
    override val linkedIds: List<BridgeApiSource>?,
    override val heroMedia: BridgeApiHeroMedia?,
) : BridgeForm
