/*
 * Deserialized countdown-clock content: a linked fixture plus two sponsor images, exposed through
 * flattened nullable getters.
 */
package com.cysanix.ecb.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BridgeCountdownClockContent(
    @SerialName("matchId_string")
    val fixture: ApiLinkedIds?,
    @SerialName("backgroundSponsorImage_content")
    val backgroundSponsorImageApi: ApiImage,
    @SerialName("sponsorImage_content")
    val sponsorImageApi: ApiImage
) {

    /**
     * Uses only the first linked id; null if the fixture or its ids are null or the list is empty.
     */
    val fixtureId: String?
        get() = fixture?.linkedIds?.firstOrNull()?.sourceSystemId

    val sponsorBackgroundImage: String?
        get() = backgroundSponsorImageApi.image

    val sponsorImage: String?
        get() = sponsorImageApi.image
}
