/*
 * Serializable data-layer class that implements BridgePollUiConfig, carrying a poll's layout
 * orientation, optional option-image orientation and optional theme.
 */
package com.cysanix.bridge.core.data.models

import com.cysanix.bridge.core.domain.models.BridgePollUiConfig
import com.cysanix.bridge.core.domain.models.BridgeThemeImageOrientation
import com.cysanix.bridge.core.domain.models.BridgeThemeOrientation
import kotlinx.serialization.Serializable

/**
 * The layout property is non-nullable and has no default, so decoding fails when it is missing or
 * null.
 */
@Serializable
data class BridgeApiPollUiConfig(
    override val layout: BridgeThemeOrientation,
    override val optionImageOrientation: BridgeThemeImageOrientation?,
    override val theme: BridgeApiPollTheme?,
) : BridgePollUiConfig
