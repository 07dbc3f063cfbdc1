/*
 * Serializable call-to-action button data; every field, including both link forms, is nullable.
 */
package com.cysanix.ecb.data.models

import kotlinx.serialization.Serializable

@Serializable
data class CTAButtonContent(
    val title: String?,
    val link: String?,
    val deepLink: String?
)
