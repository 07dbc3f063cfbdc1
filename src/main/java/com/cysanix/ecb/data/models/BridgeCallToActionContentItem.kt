/*
 * Holds the call-to-action payload, each field read from a snake_case JSON key; all four fields
 * are nullable.
 */
package com.cysanix.ecb.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BridgeCallToActionContentItem(
    @SerialName("title_string")
    val title: String?,
    @SerialName("description_string")
    val description: String?,
    @SerialName("image_content")
    val imageContent: CTAImageContent?,
    @SerialName("button_content")
    val buttonContent: CTAButtonContent?
)
