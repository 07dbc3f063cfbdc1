/*
 * Decoded live-blog payload exposed through the BridgeLiveBlog domain interface.
 */
package com.cysanix.bridge.core.data

import com.cysanix.bridge.core.domain.models.BridgeLiveBlog
import kotlinx.serialization.Serializable

/**
 * Properties have no defaults, so each key must be present when decoding; nullable ones accept
 * null.
 */
@Serializable
data class BridgeApiLiveBlog(
    override val id: String,
    override val title: String?,
    override val summary: String?,
    override val isLive: Boolean,
    override val sponsors: List<BridgeApiSponsor>,
    override val theme: BridgeApiLiveBlogTheme?,
) : BridgeLiveBlog
