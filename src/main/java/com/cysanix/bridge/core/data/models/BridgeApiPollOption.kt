/*
 * Serializable data-layer class that implements the BridgePollOption interface, so decoded poll
 * options can be passed wherever domain options are expected.
 */
package com.cysanix.bridge.core.data.models

import com.cysanix.bridge.core.domain.models.BridgePollOption
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key imageURL maps to imageUrl, and since no property has a default value, every key
 * must be present when decoding with default Json settings.
 */
@Serializable
internal data class BridgeApiPollOption(
    override val label: String?,
    override val teamName: String?,
    override val uiIndex: Int,
    @SerialName("imageURL")
    override val imageUrl: String?,
    override val postVoteMessage: BridgeApiPollMessage?,
    override val votes: Int,
    override val id: String,
    override val selected: Boolean,
    override val videoType: String?,
    override val videoId: String?,
) : BridgePollOption
