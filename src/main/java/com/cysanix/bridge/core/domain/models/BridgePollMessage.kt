/*
 * Message tied to a poll option: text, an optional content block and an optional link.
 */
package com.cysanix.bridge.core.domain.models

interface BridgePollMessage {
  val message: String?
  val content: BridgeContentBlock?
  val linkText: String?
  val link: String?
}
