/*
 * Lead media of a poll: a title, a summary and the content block to show.
 */
package com.cysanix.bridge.core.domain.models

interface BridgeHeroMedia {
  val title: String?
  val summary: String?
  val content: BridgeContentBlock?
}
