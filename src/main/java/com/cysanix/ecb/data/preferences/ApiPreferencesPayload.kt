/*
 * Three string lists, one per category: domestic, international and format type.
 */
package com.cysanix.ecb.data.preferences

data class ApiPreferencesPayload(
    val domestic: List<String>,
    val international: List<String>,
    val formatType: List<String>
)
