/*
 * The selectable options in each category, as mapped from the API response.
 */
package com.cysanix.ecb.data.preferences

interface UserPreferences {
    val domesticTeams: List<UserPreference>
    val internationalTeams: List<UserPreference>
    val formats: List<UserPreference>
}
