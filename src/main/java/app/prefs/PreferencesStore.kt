/*
 * Contract for four persisted boolean flags, each with a getter and a setter: onboarding done, FDP
 * consent, Bbc video consent and filter-pref reset.
 */
package app.prefs

interface PreferencesStore {

    fun isOnboardingFinished(): Boolean

    fun setOnboardingFinished(onboardingFinished: Boolean)

    fun hasFdpConsent(): Boolean
    fun setFdpConsent(hasConsent: Boolean)

    fun hasBbcVideoConsent(): Boolean
    fun setBbcVideoConsent(hasConsent: Boolean)

    fun hasResetFilterPrefs(): Boolean
    fun setResetFilterPrefs(hasResetFilterPrefs: Boolean)
}
