/*
 * Team preferences that kotlinx.serialization can encode and decode, both nullable.
 */
package com.cysanix.ecb.data.preferences

import kotlinx.serialization.Serializable

@Serializable
data class ApiUserPreferenceTeams(
    override val mens: String?,
    override val womens: String?,
) : UserPreferenceTeams
