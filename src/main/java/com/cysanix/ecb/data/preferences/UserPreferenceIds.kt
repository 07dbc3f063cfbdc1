/*
 * The saved preference IDs, one list per category, from server or cache.
 */
package com.cysanix.ecb.data.preferences

interface UserPreferenceIds {
    val domestic: List<String>
    val international: List<String>
    val formatType: List<String>
}
