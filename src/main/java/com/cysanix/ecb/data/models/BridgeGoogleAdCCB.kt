/*
 * Declares a JSON-serializable content block for a Google ad, holding its id, an optional content
 * type and a payload with the ad size and ad unit id. The payload type fills in the generic
 * parameter of BridgeApiCustomContentBlock.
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
 * The serial name is what polymorphic decoding matches to pick this class among content blocks.
 */
@OptIn(ExperimentalSerializationApi::class)
@JsonClassDiscriminator("customContentType")
@Serializable
@SerialName("62446c09c3fda74a42273374")
data class BridgeGoogleAdCCB(
    override val id: String,
    @Serializable(with = BridgeContentTypeSerializer::class)
    override val contentType: BridgeContentType?,
    override val customContent: Content
) : BridgeApiCustomContentBlock<BridgeGoogleAdCCB.Content>() {

    /**
     * Both fields are nullable strings, so the payload can hold a null size or ad unit id.
     */
    @Serializable
    data class Content(
        @SerialName("size_select") val size: String?,
        @SerialName("adUnitId_string") val adUnitId: String?
    )
}
