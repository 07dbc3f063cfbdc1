/*
 * Gson-mapped poll record from the poll API that implements the BridgePoll domain contract
 * directly, so no separate mapping step is needed. It nests option, UI-config, hero-media and
 * source records, and BridgePollService returns it for both the list and single-poll calls.
 */
package com.cysanix.bridge.core.data

import com.google.gson.annotations.SerializedName

import com.cysanix.bridge.core.domain.models.BridgePoll
import com.cysanix.bridge.core.domain.models.BridgePollType

class BridgeApiPoll(
    override val showNumberOfVotes: Boolean,
    override val label: String?,
    override val options: List<BridgeApiPollOption>,
    override val sourceId: String?,
    override val videoId: String?,
    override val videoType: String?,
    override val uiConfig: BridgeApiPollUiConfig,
    override val heroMedia: BridgeApiHeroMedia?,
    override val votes: Int,
    override val publishDate: String,
    override val bannerImageURL: String?,
    override val validFrom: String,
    override val validTo: String,
    override val linkedIds: List<BridgeApiSource>?,
    override val publishResultDate: String?,
    override val shareable: Boolean,
    override val id: String,
    override val type: BridgePollType,
    @field:SerializedName("sponsorImageURL") override val sponsorImageUrl: String?
) : BridgePoll
