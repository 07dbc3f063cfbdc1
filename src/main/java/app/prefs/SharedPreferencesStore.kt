/*
 * Backs PreferencesStore with Android SharedPreferences, using one boolean key per flag. Every
 * getter returns false when its key has never been written, so a fresh install reads as not
 * onboarded, without consent and not reset. Setters write through edit().apply(), which updates
 * the in-memory values at once and saves to disk in the background, so a read straight after a set
 * sees the new value.
 */
package app.prefs

import android.content.SharedPreferences

class SharedPreferencesStore(private val preferences: SharedPreferences) : PreferencesStore {

    override fun isOnboardingFinished(): Boolean {
        return preferences.getBoolean(PREF_ONBOARDING_FINISHED, false)
    }

    override fun setOnboardingFinished(onboardingFinished: Boolean) {
        preferences.edit()
            .putBoolean(PREF_ONBOARDING_FINISHED, onboardingFinished)
            .apply()
    }

    override fun hasFdpConsent(): Boolean {
        return preferences.getBoolean(PREF_HAS_GIVEN_FDP_CONSENT, false)
    }

    override fun setFdpConsent(hasConsent: Boolean) {
        preferences.edit()
            .putBoolean(PREF_HAS_GIVEN_FDP_CONSENT, hasConsent)
            .apply()
    }

    override fun hasBbcVideoConsent(): Boolean {
        return preferences.getBoolean(PREF_HAS_GIVEN_BBC_VIDEO_CONSENT, false)
    }

    override fun setBbcVideoConsent(hasConsent: Boolean) {
        preferences.edit()
            .putBoolean(PREF_HAS_GIVEN_BBC_VIDEO_CONSENT, hasConsent)
            .apply()
    }

    override fun hasResetFilterPrefs(): Boolean {
        return preferences.getBoolean(PREFS_HAS_RESET_FILTER_PREFS, false)
    }

    override fun setResetFilterPrefs(hasResetFilterPrefs: Boolean) {
        preferences.edit()
            .putBoolean(PREFS_HAS_RESET_FILTER_PREFS, hasResetFilterPrefs)
            .apply()
    }

    /**
     * These strings are the keys stored on the device, and renaming one makes existing users read
     * false. The reset key's string lacks the S that its constant name has.
     */
    companion object {
        private const val PREF_ONBOARDING_FINISHED = "PREF_ONBOARDING_FINISHED"
        private const val PREF_HAS_GIVEN_FDP_CONSENT = "PREF_HAS_GIVEN_FDP_CONSENT"
        private const val PREF_HAS_GIVEN_BBC_VIDEO_CONSENT = "PREF_HAS_GIVEN_BBC_VIDEO_CONSENT"
        private const val PREFS_HAS_RESET_FILTER_PREFS = "PREF_HAS_RESET_FILTER_PREFS"
    }
}
