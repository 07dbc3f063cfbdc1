/*
 * One choice within a poll, deserialized by Gson and exposed as BridgePollOption, with its vote
 * count, selection flag and optional post-vote message.
 */
package com.cysanix.bridge.core.data

import com.google.gson.annotations.SerializedName

import com.cysanix.bridge.core.domain.models.BridgePollOption

class BridgeApiPollOption(
    override val label: String?,
    override val teamName: String?,
    override val uiIndex: Int,
    @field:SerializedName("imageURL") override val imageUrl: String?,
    override val postVoteMessage: BridgeApiPollMessage?,
    override val votes: Int,
    override val id: String,
    override val selected: Boolean,
    override val videoType: String?,
    override val videoId: String?
) : BridgePollOption
