/*
 * Campaign metadata as parsed from Bridge JSON.
 */
package com.cysanix.bridge.core.data

import com.cysanix.bridge.core.domain.models.BridgeCampaignMetadata

class BridgeApiCampaignMetadata(
    override val id: String?,
    override val publishDate: String?,
    override val tags: List<String>?
) : BridgeCampaignMetadata
