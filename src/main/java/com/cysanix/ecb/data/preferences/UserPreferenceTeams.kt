/*
 * Shared contract so API and local team preferences are handled alike.
 */
package com.cysanix.ecb.data.preferences

interface UserPreferenceTeams {
    val mens: String?
    val womens: String?
}
