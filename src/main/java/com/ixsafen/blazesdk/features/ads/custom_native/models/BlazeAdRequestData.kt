package com.ixsafen.blazesdk.features.ads.custom_native.models

import androidx.annotation.Keep

import com.ixsafen.blazesdk.features.stories.models.ui.BlazeAdInfoModel

/**
 * Represents the data required to request an ad.
 *
 * @property adInfo The [BlazeAdInfoModel] containing information about the ad to be requested.
 */
@Keep
data class BlazeAdRequestData (
    val adInfo: BlazeAdInfoModel?
)
