/*
 * A category with display text; children nest categories into a tree of any depth.
 */
package com.cysanix.bridge.core.domain.models

interface BridgeCategory {
  val id: String?
  val text: String?
  val children: List<BridgeCategory>?
}
