/*
 * Font descriptor for theming, marked for kotlinx.serialization rather than Gson, so all four
 * fields are required keys with no defaults.
 */
package com.cysanix.bridge.core.data

import com.cysanix.bridge.core.domain.models.BridgeThemeFont
import kotlinx.serialization.Serializable

@Serializable
class BridgeApiThemeFont(
    override val url: String,
    override val name: String,
    override val size: Int,
    override val allCaps: Boolean
) : BridgeThemeFont
