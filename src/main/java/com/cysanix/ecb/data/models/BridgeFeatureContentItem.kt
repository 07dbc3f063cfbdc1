/*
 * Payload holding one nullable selected feature, read from the feature_select key.
 */
package com.cysanix.ecb.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BridgeFeatureContentItem(
    @SerialName("feature_select") val feature: String?,
)
