/*
 * Holds the three ID lists of UserPreferenceIds, built from locally cached selections.
 */
package com.cysanix.ecb.data.preferences

data class LocalUserPreferenceIds(
    override val domestic: List<String>,
    override val international: List<String>,
    override val formatType: List<String>
) : UserPreferenceIds
