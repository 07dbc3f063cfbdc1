/*
 * Consent is read straight from the opt-in preference. Once listening, every change of that key
 * launches the token store work on the given scope, with no token, so the work fetches the token
 * itself.
 */
package com.pl.library.fdp.notifications.data.repositories

import android.content.SharedPreferences
import com.pl.library.fdp.services.notification.FCMTokenStoreManager
import fdp.events.consent.OptInConsentService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Notifications follow the platform's opt-in consent (the FDP_OptIn preference). A change of it
 * starts the token store work, which looks the token up itself.
 */
internal class NotificationConsentRepositoryImpl(
    private val sharedPreferences: SharedPreferences,
    private val scope: CoroutineScope,
    private val fcmTokenStoreManager: FCMTokenStoreManager
) : NotificationConsentRepository, SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * A missing preference counts as no consent.
     */
    override fun hasNotificationsConsent(): Boolean =
        sharedPreferences.getBoolean(OptInConsentService.PREF_OPT_IN, false)

    override fun listenToConsentChanges() {
        // SharedPreferences keeps listeners weakly, so this object must stay referenced to keep
        // receiving changes.
        sharedPreferences.registerOnSharedPreferenceChangeListener(this)
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // Only the opt-in key matters; the null token makes the store manager treat this as a
        // consent change rather than a new token.
        if (key == OptInConsentService.PREF_OPT_IN) scope.launch { fcmTokenStoreManager.handleFDPTokenStoreWork(null) }
    }
}
