/*
 * Payload of a trending block: a title read from title_string and an optional image read from
 * image_content.
 */
package com.cysanix.ecb.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BridgeTrendingContentItem(
    @SerialName("title_string")
    val title: String,
    @SerialName("image_content")
    val imageContent: TrendingImageContent?){
}
