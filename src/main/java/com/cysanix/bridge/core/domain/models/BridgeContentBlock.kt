/*
 * Read-only shape of one content block with its text, media, links, source ids, country list and
 * raw custom JSON; every property is nullable.
 */
package com.cysanix.bridge.core.domain.models

import com.google.gson.JsonObject

/**
 * Blocks nest through children, which holds more blocks of this same type, so one block can carry
 * a whole tree.
 */
interface BridgeContentBlock {
  val isHtml: Boolean?
  val isWhiteList: Boolean?
  val title: String?
  val summary: String?
  val tags: List<String>?
  val categoryIds: List<String>?
  val author: String?
  val customContentType: String?
  val customContent: JsonObject?
  val metadata: BridgeContentMetadata?
  val imageThumbnail: String?
  val image: String?
  val content: String?
  val text: String?
  val link: String?
  val openInNewTab: Boolean?
  val sourceSystem: String?
  val sourceSystemId: String?
  val id: String?
  val videoThumbnail: String?
  val contentType: BridgeContentType?
  val children: List<BridgeContentBlock>?
  val articleIds: List<String>?
  val pollId: String?
  val appearance: Map<String, String>?
  val countries: List<String>?
  val linkedIds: List<BridgeSource>?
}
