/*
 * Declares a trending content block as one concrete subtype of BridgeApiCustomContentBlock. It
 * carries an id, an optional content type read through a custom serializer, and a
 * BridgeTrendingContentItem as its payload.
 */
package com.cysanix.ecb.data.models

import com.cysanix.bridge.core.data.BridgeApiCustomContentBlock
import com.cysanix.bridge.core.domain.models.BridgeContentType
import com.cysanix.bridge.core.domain.models.BridgeContentTypeSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonIgnoreUnknownKeys

/**
 * When blocks are decoded polymorphically, this serial name marks JSON that belongs to this class.
 * Unknown keys are skipped instead of making decoding fail.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
@SerialName("62446b7e672b14564a762d31")
@JsonIgnoreUnknownKeys
data class BridgeTrendingApi (
    override val id: String,
    @Serializable(with = BridgeContentTypeSerializer::class)
    override val contentType: BridgeContentType?,
    override val customContent: BridgeTrendingContentItem): BridgeApiCustomContentBlock<BridgeTrendingContentItem>(){
}
