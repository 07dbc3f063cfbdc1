/*
 * Item needing optaId and name; both URLs may be null.
 */
package com.cysanix.ecb.data.preferences

data class ApiPreferenceItem(
    val optaId: String,
    val name: String,
    val logoUrl: String?,
    val externalUrl: String?,
    val position: Int
)
