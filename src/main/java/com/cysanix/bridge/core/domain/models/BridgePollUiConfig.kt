/*
 * How a poll is laid out: option direction, image orientation and an optional theme.
 */
package com.cysanix.bridge.core.domain.models

interface BridgePollUiConfig {
  val layout: BridgeThemeOrientation
  val optionImageOrientation: BridgeThemeImageOrientation?
  val theme: BridgePollTheme?
}
