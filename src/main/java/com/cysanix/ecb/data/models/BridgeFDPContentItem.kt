/*
 * Custom-content payload holding a nullable placement read from the placementId_string key.
 */
package com.cysanix.ecb.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BridgeFDPContentItem(
    @SerialName("placementId_string")
    val placement: String?
)
