/*
 * Serializable image with optional link targets; the JSON key "image" fills imageUrl.
 */
package com.cysanix.ecb.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CTAImageContent(
    val link: String?,
    val deepLink: String?,
    @SerialName("image")
    val imageUrl: String?
)
