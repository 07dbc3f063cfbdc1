/*
 * Read-only shape of a campaign block: display text, links, nested child blocks, linked ids, an
 * appearance map and campaign metadata. Every property is nullable, so readers must handle absent
 * values.
 */
package com.cysanix.bridge.core.domain.models

interface BridgeCampaign {
  val title: String?
  val author: String?
  val categoryIds: List<String>?
  val image: String?
  val isHtml: Boolean?
  val children: List<BridgeContentBlock>?
  val content: String?
  val contentType: BridgeContentType?
  val feedUrl: String?
  val articleIds: List<String>?
  val link: String?
  val linkedIds: List<BridgeSource>?
  val tags: List<String>?
  val pollId: String?
  val sourceSystem: String?
  val sourceSystemId: String?
  val text: String?
  val appearance: Map<String, String>?
  val campaign: BridgeCampaignMetadata?
  val videoThumbnail: String?
}
