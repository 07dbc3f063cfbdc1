/*
 * Serializable pair of a source system name and an id within it, both nullable.
 */
package com.cysanix.ecb.data.models

import kotlinx.serialization.Serializable

@Serializable
data class ApiLinkedId(
    val sourceSystem: String?,
    val sourceSystemId: String?
)
