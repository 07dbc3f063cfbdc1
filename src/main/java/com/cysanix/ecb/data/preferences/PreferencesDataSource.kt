/*
 * Contract for reading and saving team and format preferences: the synchronous getters return
 * locally cached selections or null, getPreferences fetches every available option, and the
 * token-taking methods read or write a user's saved IDs per category.
 */
package com.cysanix.ecb.data.preferences

import io.reactivex.Completable
import io.reactivex.Single

interface PreferencesDataSource {

    fun getLocalDomesticTeamPreferences(): List<UserPreference>?
    fun getLocalInternationalTeamPreferences(): List<UserPreference>?
    fun getLocalFormatPreferences(): List<UserPreference>?
    fun getPreferences(): Single<UserPreferences>
    fun getUserPreferences(token: String?): Single<UserPreferenceIds>
    fun updateDomesticTeamPreferences(
        token: String?,
        newDomesticTeamPreferences: List<UserPreference>?
    ): Completable

    fun updateInternationalTeamPreferences(
        token: String?,
        newInternationalTeamPreferences: List<UserPreference>?
    ): Completable

    fun updateFormatPreferences(
        token: String?,
        newFormatPreferences: List<UserPreference>?
    ): Completable
}
