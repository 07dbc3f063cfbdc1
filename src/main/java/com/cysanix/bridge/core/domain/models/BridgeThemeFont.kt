/*
 * A downloadable font: where to fetch it, its name, its size and its capitalisation.
 */
package com.cysanix.bridge.core.domain.models

interface BridgeThemeFont {
  val url: String
  val name: String
  val size: Int
  val allCaps: Boolean
}
