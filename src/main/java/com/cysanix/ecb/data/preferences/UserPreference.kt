/*
 * One selectable team or format; its id fills the saved ID lists.
 */
package com.cysanix.ecb.data.preferences

interface UserPreference {
    val id: String
    val optaId: String?
    val name: String
    val logoUrl: String?
    val externalUrl: String?
    val position: Int
}
