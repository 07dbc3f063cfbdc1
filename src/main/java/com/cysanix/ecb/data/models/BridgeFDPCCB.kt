/*
 * Defines a kotlinx.serialization custom content block, a subtype of BridgeApiCustomContentBlock,
 * whose custom content holds one nullable placement string.
 */
package com.cysanix.ecb.data.models

import com.cysanix.bridge.core.data.models.BridgeApiCustomContentBlock
import com.cysanix.bridge.core.domain.models.BridgeContentType
import com.cysanix.bridge.core.domain.models.BridgeContentTypeSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@SerialName("62446bb599902fe944775c0a")
@JsonClassDiscriminator("customContentType")
data class BridgeFDPCCB(
    override val id: String,
    @Serializable(with = BridgeContentTypeSerializer::class)
    override val contentType: BridgeContentType?,
    override val customContent: Content
) : BridgeApiCustomContentBlock<BridgeFDPCCB.Content>() {
    @Serializable
    data class Content(
        @SerialName("placementId_string")
        val placement: String?
    )
}
