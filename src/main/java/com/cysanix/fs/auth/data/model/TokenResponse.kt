/*
 * Holds a token answer and persists it as JSON under one key in a private preferences file: saving
 * stamps savedAt with the current time, loading parses the JSON back, and expiry is judged from
 * savedAt plus expiresIn.
 */
package com.cysanix.fs.auth.data.model

import android.content.Context
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * The Fanscore auth server's token answer (read by Gson), kept in shared preferences between runs.
 * An anonymous token comes without a refresh token.
 */
class TokenResponse(
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("refresh_token") val refreshToken: String?,
    @SerializedName("expires_in") val expiresIn: Long,
    /** When the token was saved, in ms; set by [saveToSharedPreferences]. */
    @SerializedName("saved_at") var savedAt: Long = 0
) {
    /**
     * expiresIn is in seconds, hence the 1000: saved at 1,000,000 ms with expires_in 3600, it
     * expires at 4,600,000 ms. A token never saved has savedAt 0, so the check counts from the
     * epoch.
     */
    val isExpired: Boolean get() = System.currentTimeMillis() >= savedAt + expiresIn * 1000

    val isAnonymous: Boolean get() = refreshToken == null

    fun saveToSharedPreferences(context: Context) {
        // Stamped before serialising, so the stored JSON carries saved_at.
        savedAt = System.currentTimeMillis()
        prefs(context).edit().putString(KEY, Gson().toJson(this)).apply()
    }

    companion object {
        private const val PREFS = "fanscore_auth"
        private const val KEY = "token"

        private fun prefs(context: Context) = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

        /**
         * Null when nothing is stored; a loaded token keeps its stored saved_at.
         */
        fun fromSharedPrefences(context: Context): TokenResponse? =
            prefs(context).getString(KEY, null)?.let { Gson().fromJson(it, TokenResponse::class.java) }

        fun clearSavedToken(context: Context) {
            prefs(context).edit().remove(KEY).apply()
        }
    }
}
