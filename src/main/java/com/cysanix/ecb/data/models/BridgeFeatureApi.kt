/*
 * Serializable content block carrying a feature-selection payload; it supplies the id, content
 * type and typed custom content that the generic base class declares.
 */
package com.cysanix.ecb.data.models

import com.cysanix.bridge.core.data.BridgeApiCustomContentBlock
import com.cysanix.bridge.core.domain.models.BridgeContentType
import com.cysanix.bridge.core.domain.models.BridgeContentTypeSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name sets this class's type discriminator in polymorphic serialization.
 */
@Serializable
@SerialName("62446b1a672b14564a762d30")
data class BridgeFeatureApi(
    override val id: String,
    @Serializable(BridgeContentTypeSerializer::class)
    override val contentType: BridgeContentType?,
    override val customContent: BridgeFeatureContentItem,
) : BridgeApiCustomContentBlock<BridgeFeatureContentItem>()
