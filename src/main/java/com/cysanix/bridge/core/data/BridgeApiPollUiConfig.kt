/*
 * Display settings nested in each poll: layout and option-image orientation are domain enums
 * parsed from the payload, while the theme may be absent.
 */
package com.cysanix.bridge.core.data

import com.cysanix.bridge.core.domain.models.BridgePollUiConfig
import com.cysanix.bridge.core.domain.models.BridgeThemeImageOrientation
import com.cysanix.bridge.core.domain.models.BridgeThemeOrientation

class BridgeApiPollUiConfig(
    override val layout: BridgeThemeOrientation,
    override val optionImageOrientation: BridgeThemeImageOrientation,
    override val theme: BridgeApiPollTheme?
) : BridgePollUiConfig
