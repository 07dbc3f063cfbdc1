/*
 * Holds four live blog theme color strings decoded by kotlinx.serialization and exposes them
 * through the domain BridgeLiveBlogThemeEvent interface.
 */
package com.cysanix.bridge.core.data

import com.cysanix.bridge.core.domain.models.BridgeLiveBlogThemeEvent
import kotlinx.serialization.Serializable

@Serializable
data class BridgeApiLiveBlogThemeEvent(
    override val backgroundColor: String,
    override val fontColor: String,
    override val iconColor: String,
    override val linkColor: String
) : BridgeLiveBlogThemeEvent
