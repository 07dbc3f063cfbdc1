/*
 * Defines a serializable custom content block whose payload, Content, holds linked ids and an
 * enabled value, and whose contentType is read through BridgeContentTypeSerializer and may be
 * null.
 */
package com.cysanix.ecb.data.models

import com.cysanix.bridge.core.data.models.BridgeApiCustomContentBlock
import com.cysanix.bridge.core.domain.models.BridgeContentType
import com.cysanix.bridge.core.domain.models.BridgeContentTypeSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * The SerialName value is what polymorphic decoding matches against the discriminator to pick this
 * subtype.
 */
@Serializable
@SerialName("67110fe0b087dd83b6e62076")
@JsonClassDiscriminator("customContentType")
data class WinvizPredictorCCB(
    override val id: String,
    @Serializable(BridgeContentTypeSerializer::class)
    override val contentType: BridgeContentType?,
    override val customContent: Content,
) : BridgeApiCustomContentBlock<WinvizPredictorCCB.Content>() {

    /**
     * The JSON keys ids_string and enabled_select map to ids and enabled, and enabled stays an
     * unparsed nullable string.
     */
    @Serializable
    data class Content(
        @SerialName("ids_string")
        val ids: ApiLinkedIds?,
        @SerialName("enabled_select")
        val enabled: String?,
    )
}
