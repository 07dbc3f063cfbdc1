/*
 * Immutable UserPreference value with six fields; optaId, logoUrl and externalUrl may be null.
 */
package com.cysanix.ecb.data.preferences

data class ApiPreference(
    override val id: String,
    override val optaId: String?,
    override val name: String,
    override val logoUrl: String?,
    override val externalUrl: String?,
    override val position: Int
) : UserPreference
