/*
 * Keeps each preference category in two places: a Gson JSON list in SharedPreferences and, when a
 * token is supplied, the server reached through PreferencesService. The local getters read only
 * the cached copy, while getUserPreferences chooses server or cache by whether a token exists.
 * Each update writes the cache first, then reads the server's current IDs, replaces only its own
 * category and sends all three lists back, so the other two categories come from the server rather
 * than the cache.
 */
package com.cysanix.ecb.data.preferences

import android.content.SharedPreferences
import com.google.gson.Gson
import io.reactivex.Completable
import io.reactivex.Single

class PreferencesRepository(
    private val service: PreferencesService,
    private val sharedPreferences: SharedPreferences,
    private val gson: Gson
) : PreferencesDataSource {

    override fun getLocalDomesticTeamPreferences(): List<UserPreference>? {
        val json = sharedPreferences.getString(DOMESTIC_TEAMS_PREFS_KEY, null)

        return json?.let {
            // The type token names LocalUserPreference so Gson has a concrete class to build,
            // since it cannot instantiate the UserPreference interface; a missing key returns
            // null, not an empty list.
            val type = object : com.google.gson.reflect.TypeToken<List<LocalUserPreference>>() {}.type
            gson.fromJson<List<UserPreference>>(it, type)
        }
    }

    override fun getLocalInternationalTeamPreferences(): List<UserPreference>? {
        val json = sharedPreferences.getString(INTERNATIONAL_TEAMS_PREFS_KEY, null)

        return json?.let {
            val type = object : com.google.gson.reflect.TypeToken<List<LocalUserPreference>>() {}.type
            gson.fromJson<List<UserPreference>>(it, type)
        }
    }

    override fun getLocalFormatPreferences(): List<UserPreference>? {
        val json = sharedPreferences.getString(FORMAT_PREFS_KEY, null)

        return json?.let {
            val type = object : com.google.gson.reflect.TypeToken<List<LocalUserPreference>>() {}.type
            gson.fromJson<List<UserPreference>>(it, type)
        }
    }

    override fun getPreferences(): Single<UserPreferences> {
        return service.getPreferences()
            .map { map(it.data) }
    }

    override fun getUserPreferences(token: String?): Single<UserPreferenceIds> {
        // With a token the IDs come from the server; without one they are rebuilt from the cached
        // lists, and a category that was never saved becomes an empty list.
        if (token != null) {
            return service.getUserPreferences(getTokenString(token))
                .map { it.data }
        } else {
            return Single.just(
                LocalUserPreferenceIds(
                    getLocalDomesticTeamPreferences()?.map { it.id } ?: listOf(),
                    getLocalInternationalTeamPreferences()?.map { it.id } ?: listOf(),
                    getLocalFormatPreferences()?.map { it.id } ?: listOf()
                )
            )
        }

    }

    override fun updateDomesticTeamPreferences(
        token: String?,
        newDomesticTeamPreferences: List<UserPreference>?
    ): Completable {
        // The cache is written when this method is called, not when the returned Completable is
        // subscribed, and before any network call, so it changes even if the upload fails; a null
        // list stores null, which SharedPreferences treats as removing the key.
        sharedPreferences.edit()
            .putString(DOMESTIC_TEAMS_PREFS_KEY,
                newDomesticTeamPreferences?.let {
                    gson.toJson(it)
                })
            .apply()

        if (token != null) {
            // Read-modify-write, e.g. server holds domestic [a], international [b], format [c] and
            // new domestic is [x], so the PUT sends [x], [b], [c]; an error in either the GET or
            // the PUT reaches the subscriber.
            return getUserPreferences(token)
                .map { userPreferenceIds ->
                    ApiPreferencesPayload(
                        newDomesticTeamPreferences?.map { it.id } ?: listOf(),
                        userPreferenceIds.international,
                        userPreferenceIds.formatType
                    )
                }
                .flatMapCompletable { payload ->
                    service.updateUserPreferences(getTokenString(token), payload)
                }
        } else {
            // Signed-out users keep only the cached copy.
            return Completable.complete()
        }

    }

    override fun updateInternationalTeamPreferences(
        token: String?,
        newInternationalTeamPreferences: List<UserPreference>?
    ): Completable {
        sharedPreferences.edit()
            .putString(INTERNATIONAL_TEAMS_PREFS_KEY,
                newInternationalTeamPreferences?.let {
                    gson.toJson(it)
                })
            .apply()

        if (token != null) {
            return getUserPreferences(token)
                .map { userPreferenceIds ->
                    ApiPreferencesPayload(
                        userPreferenceIds.domestic,
                        newInternationalTeamPreferences?.map { it.id } ?: listOf(),
                        userPreferenceIds.formatType
                    )
                }
                .flatMapCompletable { payload ->
                    service.updateUserPreferences(getTokenString(token), payload)
                }
        } else {
            return Completable.complete()
        }
    }

    override fun updateFormatPreferences(
        token: String?,
        newFormatPreferences: List<UserPreference>?
    ): Completable {
        sharedPreferences.edit()
            .putString(FORMAT_PREFS_KEY,
                newFormatPreferences?.let {
                    gson.toJson(it)
                })
            .apply()

        if (token != null) {
            return getUserPreferences(token)
                .map { userPreferenceIds ->
                    ApiPreferencesPayload(
                        userPreferenceIds.domestic,
                        userPreferenceIds.international,
                        newFormatPreferences?.map { it.id } ?: listOf()
                    )
                }
                .flatMapCompletable { payload ->
                    service.updateUserPreferences(getTokenString(token), payload)
                }
        } else {
            return Completable.complete()
        }
    }

    /**
     * Null category maps from the API become empty lists, and each entry's key is passed along
     * with its item's fields into an ApiPreference.
     */
    private fun map(apiResponse: ApiPreferencesResponse): UserPreferences {
        return ApiUserPreferences(
            apiResponse.domestic
                ?.map { map(it.key, it.value) }
                ?: listOf(),
            apiResponse.international
                ?.map { map(it.key, it.value) }
                ?: listOf(),
            apiResponse.formatType?.map { map(it.key, it.value) }
                ?: listOf()
        )
    }

    private fun map(key: String, item: ApiPreferenceItem): ApiPreference {
        return ApiPreference(
            key,
            item.optaId,
            item.name,
            item.logoUrl,
            item.externalUrl,
            item.position
        )
    }

    private companion object {
        /**
         * Keys under which each category's JSON list is cached.
         */
        const val DOMESTIC_TEAMS_PREFS_KEY = "DOMESTIC_TEAMS_PREFS_KEY"
        const val INTERNATIONAL_TEAMS_PREFS_KEY = "INTERNATIONAL_TEAMS_PREFS_KEY"
        const val FORMAT_PREFS_KEY = "FORMAT_PREFS_KEY"
    }

    /**
     * Adds the Bearer scheme only when it is missing, so applying it twice gives the same result:
     * "abc" and "Bearer abc" both become "Bearer abc"; the prefix check is case-sensitive.
     */
    private fun getTokenString(token: String): String {
        if (!token.startsWith("Bearer ")) {
            return "Bearer $token"
        } else {
            return token
        }
    }
}
