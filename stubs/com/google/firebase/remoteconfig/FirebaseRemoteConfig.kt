// Stand-in for com.google.firebase:firebase-config (FirebaseRemoteConfig), which no registry here serves.
// Only the members the app calls: getInstance, getString and setDefaultsAsync (in-app defaults).
// Nothing is fetched: getString answers the in-app default, or "" for an unknown key, as the real SDK does
// before its first fetch.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfig private constructor() {

    private val defaults = mutableMapOf<String, String>()

    /**
     * Stored at once with no result, where Firebase returns a Task that completes once the
     * defaults are set.
     */
    fun setDefaultsAsync(defaults: Map<String, Any>) {
        defaults.forEach { (key, value) -> this.defaults[key] = value.toString() }
    }

    fun getString(key: String): String = defaults[key] ?: ""

    companion object {
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}
