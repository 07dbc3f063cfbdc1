/*
 * Domain view of a campaign's metadata: its id, publish date string and tags.
 */
package com.cysanix.bridge.core.domain.models

interface BridgeCampaignMetadata {
  val id: String?
  val publishDate: String?
  val tags: List<String>?
}
