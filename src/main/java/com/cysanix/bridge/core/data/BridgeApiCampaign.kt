package com.cysanix.bridge.core.data

import com.cysanix.bridge.core.domain.models.BridgeCampaign
import com.cysanix.bridge.core.domain.models.BridgeContentType

/**
 * Parsed by Gson: each property name is its JSON key.
 */
class BridgeApiCampaign(
    override val title: String?,
    override val author: String?,
    override val categoryIds: List<String>?,
    override val image: String?,
    override val isHtml: Boolean?,
    override val children: List<BridgeApiContentBlock>?,
    override val content: String?,
    override val contentType: BridgeContentType?,
    override val feedUrl: String?,
    override val articleIds: List<String>?,
    override val link: String?,
    override val linkedIds: List<BridgeApiSource>?,
    override val tags: List<String>?,
    override val pollId: String?,
    override val sourceSystem: String?,
    override val sourceSystemId: String?,
    override val text: String?,
    override val appearance: Map<String, String>?,
    override val campaign: BridgeApiCampaignMetadata?,
    override val videoThumbnail: String?
) : BridgeCampaign
