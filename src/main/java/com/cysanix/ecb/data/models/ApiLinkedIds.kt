/*
 * Serializable wrapper holding a nullable list of ApiLinkedId entries.
 */
package com.cysanix.ecb.data.models

import kotlinx.serialization.Serializable

@Serializable
data class ApiLinkedIds(
    val linkedIds: List<ApiLinkedId>?
)
