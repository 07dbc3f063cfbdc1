/*
 * Models a custom content block whose payload holds one optional feature selection, read from the
 * JSON key feature_select.
 */
package com.cysanix.ecb.data.models

import com.cysanix.bridge.core.data.models.BridgeApiCustomContentBlock
import com.cysanix.bridge.core.domain.models.BridgeContentType
import com.cysanix.bridge.core.domain.models.BridgeContentTypeSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * The serial name is the discriminator value that JSON must carry to decode into this class.
 */
@Serializable
@SerialName("62446b1a672b14564a762d30")
@JsonClassDiscriminator("customContentType")
data class BridgeFeatureCCB(
    override val id: String,

    @Serializable(with = BridgeContentTypeSerializer::class)
    override val contentType: BridgeContentType?,
    override val customContent: Content
) : BridgeApiCustomContentBlock<BridgeFeatureCCB.Content>() {

    /**
     * A null feature_select value decodes to a null feature.
     */
    @Serializable
    data class Content(
        @SerialName("feature_select")
        val feature: String?,
    )
}
