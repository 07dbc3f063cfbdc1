/*
 * UserPreference value with the same six fields as ApiPreference; three may be null.
 */
package com.cysanix.ecb.data.preferences

data class LocalUserPreference(
    override val id: String,
    override val optaId: String?,
    override val name: String,
    override val logoUrl: String?,
    override val externalUrl: String?,
    override val position: Int
) : UserPreference
