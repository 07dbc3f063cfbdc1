/*
 * Decoded JSON settings for a Google ad: a size and an ad unit id, either of which may be null.
 */
package com.cysanix.ecb.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BridgeGoogleAdContentItem(
    @SerialName("size_select") val size: String?,
    @SerialName("adUnitId_string") val adUnitId: String?
)
