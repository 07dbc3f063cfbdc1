/*
 * UserPreferences value grouping UserPreference lists for domestic teams, international teams and
 * formats.
 */
package com.cysanix.ecb.data.preferences

data class ApiUserPreferences(
    override val domesticTeams: List<UserPreference>,
    override val internationalTeams: List<UserPreference>,
    override val formats: List<UserPreference>
) : UserPreferences
