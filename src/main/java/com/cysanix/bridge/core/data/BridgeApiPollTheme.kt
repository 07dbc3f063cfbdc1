package com.cysanix.bridge.core.data

import com.cysanix.bridge.core.domain.models.BridgePollTheme
import com.cysanix.bridge.core.domain.models.BridgeThemeRadius

/**
 * Parsed by Gson: each property name is its JSON key.
 */
class BridgeApiPollTheme(
    override val titleFont: BridgeApiThemeFont?,
    override val titleFontColor: String?,
    override val captionFont: BridgeApiThemeFont?,
    override val captionFontColor: String?,
    override val optionFont: BridgeApiThemeFont?,
    override val buttonFont: BridgeApiThemeFont?,
    override val buttonFontColor: String?,
    override val buttonBackgroundColor: String?,
    override val buttonBorderColor: String?,
    override val buttonRadius: BridgeThemeRadius?,
    override val backgroundColor: String?,
    override val backgroundBorderColor: String?,
    override val backgroundRadius: BridgeThemeRadius?,
    override val optionRadius: BridgeThemeRadius?,
    override val selectedOptionBackgroundColor: String?,
    override val selectedOptionBorderColor: String?,
    override val selectedOptionFontColor: String?,
    override val unselectedOptionBackgroundColor: String?,
    override val unselectedOptionBorderColor: String?,
    override val unselectedOptionFontColor: String?,
    override val checkIconBackgroundColor: String?,
    override val checkIconBorderColor: String?
) : BridgePollTheme
