/*
 * Defines the serializable call-to-action custom content block: an id, an optional content type
 * read by BridgeContentTypeSerializer, and a typed Content payload.
 */
package com.cysanix.ecb.data.models

import com.cysanix.bridge.core.data.models.BridgeApiCustomContentBlock
import com.cysanix.bridge.core.domain.models.BridgeContentType
import com.cysanix.bridge.core.domain.models.BridgeContentTypeSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * When this subclass is encoded polymorphically, this SerialName string is the type identifier
 * written for it.
 */
@Serializable
@SerialName("62446c6ec3fda74a42273375")
@JsonClassDiscriminator("customContentType")
data class BridgeCallToActionCCB(
    override val id: String,
    @Serializable(with = BridgeContentTypeSerializer::class) override val contentType: BridgeContentType?,
    override val customContent: Content
) : BridgeApiCustomContentBlock<BridgeCallToActionCCB.Content>() {

    /**
     * JSON keys follow the suffixed SerialName names, and each of the four values may be null.
     */
    @Serializable
    data class Content(
        @SerialName("title_string") val title: String?,
        @SerialName("description_string") val description: String?,
        @SerialName("image_content") val imageContent: CTAImageContent?,
        @SerialName("button_content") val buttonContent: CTAButtonContent?
    )
}
