/*
 * Declares one custom content block whose payload type is BridgeFDPContentItem, so decoding it
 * fills customContent with a placement item.
 */
package com.cysanix.ecb.data.models

import com.cysanix.bridge.core.data.BridgeApiCustomContentBlock
import com.cysanix.bridge.core.domain.models.BridgeContentType
import com.cysanix.bridge.core.domain.models.BridgeContentTypeSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("62446bb599902fe944775c0a")
data class BridgeFDPApi(
    override val id: String,
    @Serializable(with = BridgeContentTypeSerializer::class)
    override val contentType: BridgeContentType?,
    override val customContent: BridgeFDPContentItem
) : BridgeApiCustomContentBlock<BridgeFDPContentItem>()
