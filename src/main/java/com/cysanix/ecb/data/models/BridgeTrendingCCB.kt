/*
 * Describes one decoded custom content block whose payload is a title plus an optional trending
 * image. It is a BridgeApiCustomContentBlock typed to the nested Content class.
 */
package com.cysanix.ecb.data.models

import com.cysanix.bridge.core.data.models.BridgeApiCustomContentBlock
import com.cysanix.bridge.core.domain.models.BridgeContentType
import com.cysanix.bridge.core.domain.models.BridgeContentTypeSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * The serial name identifies this subclass during polymorphic decoding, and customContentType
 * names the discriminator key.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
@JsonClassDiscriminator("customContentType")
@SerialName("62446b7e672b14564a762d31")
data class BridgeTrendingCCB(
    override val id: String,
    @Serializable(with = BridgeContentTypeSerializer::class)
    override val contentType: BridgeContentType?,
    override val customContent: Content,
) : BridgeApiCustomContentBlock<BridgeTrendingCCB.Content>() {

    /**
     * Payload read from the JSON keys title_string and image_content; imageContent may be null.
     */
    @Serializable
    data class Content(
        @SerialName("title_string")
        val title: String,
        @SerialName("image_content")
        val imageContent: TrendingImageContent?
    )
}
