/*
 * Plain, non-serializable holder of the same two nullable team values.
 */
package com.cysanix.ecb.data.preferences

data class LocalUserPreferenceTeams(
    override val mens: String?,
    override val womens: String?,
) : UserPreferenceTeams
