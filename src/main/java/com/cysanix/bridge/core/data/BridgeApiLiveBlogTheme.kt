/*
 * Decoded live-blog styling exposed through BridgeLiveBlogTheme; the nested font and event types
 * are decoded along with it.
 */
package com.cysanix.bridge.core.data

import com.cysanix.bridge.core.domain.models.BridgeLiveBlogTheme
import com.cysanix.bridge.core.domain.models.BridgeThemeRadius
import kotlinx.serialization.Serializable

/**
 * postCardStyle reuses the domain type BridgeThemeRadius, which must itself be serializable for
 * this class to compile.
 */
@Serializable
data class BridgeApiLiveBlogTheme(
    override val titleFont: BridgeApiThemeFont?,
    override val bodyFont: BridgeApiThemeFont?,
    override val post: BridgeApiLiveBlogThemeEvent?,
    override val keyEvent: BridgeApiLiveBlogThemeEvent?,
    override val postCardStyle: BridgeThemeRadius?,
    override val postShadow: Boolean,
    override val general: BridgeApiLiveBlogThemeEvent?,
) : BridgeLiveBlogTheme
