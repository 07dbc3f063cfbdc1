/*
 * Describes a countdown clock content block that kotlinx serialization decodes polymorphically
 * under a fixed serial name. Its nested content maps suffixed JSON keys onto an optional fixture
 * link and two sponsor images, and getters flatten them.
 */
package com.cysanix.ecb.data.models

import com.cysanix.bridge.core.data.models.BridgeApiCustomContentBlock
import com.cysanix.bridge.core.domain.models.BridgeContentType
import com.cysanix.bridge.core.domain.models.BridgeContentTypeSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@SerialName("643ea6571dfade8c3d03cb04")
@JsonClassDiscriminator("customContentType")
data class BridgeCountdownClockCCB(
    override val id: String,
    @Serializable(with = BridgeContentTypeSerializer::class)
    override val contentType: BridgeContentType?,
    override val customContent: Content,
) : BridgeApiCustomContentBlock<BridgeCountdownClockCCB.Content>() {

    @Serializable
    data class Content(
        @SerialName("matchId_string")
        val fixture: ApiLinkedIds?,
        @SerialName("backgroundSponsorImage_content")
        val backgroundSponsorImageApi: ApiImage,
        @SerialName("sponsorImage_content")
        val sponsorImageApi: ApiImage,
    ) {
        /**
         * Yields the first linked id's sourceSystemId, or null when the fixture is absent or has
         * no linked ids.
         */
        val fixtureId: String? get() = fixture?.linkedIds?.firstOrNull()?.sourceSystemId

        /**
         * Both image fields have no default and are not nullable, so a payload missing either key
         * fails to decode.
         */
        val sponsorBackgroundImage: String
            get() = backgroundSponsorImageApi.image

        val sponsorImage: String
            get() = sponsorImageApi.image
    }
}
