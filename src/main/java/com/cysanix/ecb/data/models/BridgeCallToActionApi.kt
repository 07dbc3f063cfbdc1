/*
 * Models a call-to-action block from the API: an id, a content type decoded by
 * BridgeContentTypeSerializer (nullable), and a BridgeCallToActionContentItem supplied as the base
 * block's customContent.
 */
package com.cysanix.ecb.data.models

import com.cysanix.bridge.core.data.BridgeApiCustomContentBlock
import com.cysanix.bridge.core.domain.models.BridgeContentType
import com.cysanix.bridge.core.domain.models.BridgeContentTypeSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The fixed serial name is the type discriminator kotlinx.serialization writes and matches when
 * this block is serialized polymorphically.
 */
@Serializable
@SerialName("62446c6ec3fda74a42273375")
data class BridgeCallToActionApi(
    override val id: String,
    @Serializable(with = BridgeContentTypeSerializer::class)
    override val contentType: BridgeContentType?,
    override val customContent: BridgeCallToActionContentItem
) : BridgeApiCustomContentBlock<BridgeCallToActionContentItem>()
