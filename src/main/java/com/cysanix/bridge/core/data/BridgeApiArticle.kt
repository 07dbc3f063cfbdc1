package com.cysanix.bridge.core.data

import com.cysanix.bridge.core.domain.models.BridgeArticle

/**
 * Parsed by Gson: each property name is its JSON key.
 */
class BridgeApiArticle(
    override val id: String?,
    override val clientId: String?,
    override val version: Int?,
    override val language: String?,
    override val source: BridgeApiSource?,
    override val linkedIds: List<BridgeApiSource>?,
    override val displayCategory: BridgeApiCategory?,
    override val categories: List<BridgeApiCategory>?,
    override val content: List<BridgeApiContentBlock>?,
    override val url: String?,
    override val publishDate: String?,
    override val heroMedia: BridgeApiHeroMedia?,
    override val previewUrl: String?,
    override val readTimeMinutes: Int?,
    override val tags: List<String>?,
    override val blocked: Boolean
) : BridgeArticle
