/*
 * Every field is nullable, so a renderer needs its own default for each missing colour, font or
 * radius. Colours fall into title, caption, option, button, background and check-icon groups.
 * Options have separate selected and unselected colours. Buttons, background and options each take
 * their own radius.
 */
package com.cysanix.bridge.core.domain.models

/**
 * Colours are "#RRGGBB" strings; fonts are downloaded by url into BridgeServices.filesDir.
 */
interface BridgePollTheme {
  val titleFont: BridgeThemeFont?
  val titleFontColor: String?
  val captionFont: BridgeThemeFont?
  val captionFontColor: String?
  val optionFont: BridgeThemeFont?
  val buttonFont: BridgeThemeFont?
  val buttonFontColor: String?
  val buttonBackgroundColor: String?
  val buttonBorderColor: String?
  val buttonRadius: BridgeThemeRadius?
  val backgroundColor: String?
  val backgroundBorderColor: String?
  val backgroundRadius: BridgeThemeRadius?
  val optionRadius: BridgeThemeRadius?
  val selectedOptionBackgroundColor: String?
  val selectedOptionBorderColor: String?
  val selectedOptionFontColor: String?
  val unselectedOptionBackgroundColor: String?
  val unselectedOptionBorderColor: String?
  val unselectedOptionFontColor: String?
  val checkIconBackgroundColor: String?
  val checkIconBorderColor: String?
}
