/*
 * UserPreferenceIds value holding domestic, international and format-type id lists.
 */
package com.cysanix.ecb.data.preferences

data class ApiUserPreferenceIds(
    override val domestic: List<String>,
    override val international: List<String>,
    override val formatType: List<String>
) : UserPreferenceIds
