package com.cysanix.bridge.core.data

import com.cysanix.bridge.core.domain.models.BridgeContentBlock
import com.cysanix.bridge.core.domain.models.BridgeContentType
import com.google.gson.JsonObject

/**
 * Parsed by Gson: each property name is its JSON key.
 */
class BridgeApiContentBlock(
    override val isHtml: Boolean?,
    override val isWhiteList: Boolean?,
    override val title: String?,
    override val summary: String?,
    override val tags: List<String>?,
    override val categoryIds: List<String>?,
    override val author: String?,
    override val customContentType: String?,
    override val customContent: JsonObject?,
    override val metadata: BridgeApiContentMetadata?,
    override val imageThumbnail: String?,
    override val image: String?,
    override val content: String?,
    override val text: String?,
    override val link: String?,
    override val openInNewTab: Boolean?,
    override val sourceSystem: String?,
    override val sourceSystemId: String?,
    override val id: String?,
    override val videoThumbnail: String?,
    override val contentType: BridgeContentType?,
    override val children: List<BridgeApiContentBlock>?,
    override val articleIds: List<String>?,
    override val pollId: String?,
    override val appearance: Map<String, String>?,
    override val countries: List<String>?,
    override val linkedIds: List<BridgeApiSource>?
) : BridgeContentBlock
