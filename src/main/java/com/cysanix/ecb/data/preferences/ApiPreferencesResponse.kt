/*
 * Three nullable maps, each mapping string keys to an ApiPreferenceItem, one per category.
 */
package com.cysanix.ecb.data.preferences

data class ApiPreferencesResponse(
    val domestic: Map<String, ApiPreferenceItem>?,
    val international: Map<String, ApiPreferenceItem>?,
    val formatType: Map<String, ApiPreferenceItem>?
)
