/*
 * Domain view of one poll: its options, vote totals, display config, validity window and links to
 * other sources. Only id, type, options, uiConfig, validFrom, validTo and the counts and flags are
 * non-null, so those are the fields every reader may rely on.
 */
package com.cysanix.bridge.core.domain.models

interface BridgePoll {
  val showNumberOfVotes: Boolean
  val label: String?
  val options: List<BridgePollOption>
  val sourceId: String?
  val videoId: String?
  val videoType: String?
  val uiConfig: BridgePollUiConfig
  val heroMedia: BridgeHeroMedia?
  val votes: Int
  val publishDate: String?
  val bannerImageURL: String?
  val validFrom: String
  val validTo: String
  val linkedIds: List<BridgeSource>?
  val publishResultDate: String?
  val shareable: Boolean
  val id: String
  val type: BridgePollType
  val sponsorImageUrl: String?
}
