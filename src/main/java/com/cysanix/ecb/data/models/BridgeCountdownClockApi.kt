/*
 * Models a countdown-clock block from the API, sharing the id and serializer-decoded nullable
 * content type of other custom blocks but typing customContent as BridgeCountdownClockContent.
 */
package com.cysanix.ecb.data.models

import com.cysanix.bridge.core.data.BridgeApiCustomContentBlock
import com.cysanix.bridge.core.domain.models.BridgeContentType
import com.cysanix.bridge.core.domain.models.BridgeContentTypeSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * As with other custom blocks, this serial name acts as the polymorphic type discriminator, so it
 * must be unique among the block subclasses.
 */
@Serializable
@SerialName("643ea6571dfade8c3d03cb04")
data class BridgeCountdownClockApi(
    override val id: String,
    @Serializable(with = BridgeContentTypeSerializer::class)
    override val contentType: BridgeContentType?,
    override val customContent: BridgeCountdownClockContent,
) : BridgeApiCustomContentBlock<BridgeCountdownClockContent>()
