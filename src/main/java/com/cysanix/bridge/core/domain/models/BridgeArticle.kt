/*
 * Read-only shape of an article: identity, source and linked ids, categories, content blocks and
 * hero media. Every property is nullable except blocked.
 */
package com.cysanix.bridge.core.domain.models

interface BridgeArticle {
  val id: String?
  val clientId: String?
  val version: Int?
  val language: String?
  val source: BridgeSource?
  val linkedIds: List<BridgeSource>?
  val displayCategory: BridgeCategory?
  val categories: List<BridgeCategory>?
  val content: List<BridgeContentBlock>?
  val url: String?
  val publishDate: String?
  val heroMedia: BridgeHeroMedia?
  val previewUrl: String?
  val readTimeMinutes: Int?
  val tags: List<String>?
  val blocked: Boolean
}
