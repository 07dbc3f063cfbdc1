/*
 * Serializable image with optional links, where JSON "image" and "imageThumbnail" fill imageUrl
 * and thumbnailUrl, all nullable.
 */
package com.cysanix.ecb.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TrendingImageContent(
    val link: String?,
    val deepLink: String?,
    @SerialName("image")
    val imageUrl: String?,
    @SerialName("imageThumbnail")
    val thumbnailUrl: String?
)
