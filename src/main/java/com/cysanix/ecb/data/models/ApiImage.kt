/*
 * Serializable model carrying one image string, which may be null.
 */
package com.cysanix.ecb.data.models

import kotlinx.serialization.Serializable

@Serializable
data class ApiImage(
    val image: String?
)
