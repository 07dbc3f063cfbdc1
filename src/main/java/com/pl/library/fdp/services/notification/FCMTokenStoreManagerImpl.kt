/*
 * A non-null token comes from FCM and is saved before work is queued; a null call comes from a
 * consent change and keeps the saved token. Either way one FdpTokenStoreWorker request is enqueued
 * as unique work named after its tag.
 */
package com.pl.library.fdp.services.notification

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.pl.library.fdp.data.NEW_TOKEN_WORKER_TAG
import com.pl.library.fdp.data.NOTIFICATIONS_CONSENT_TOKEN_WORKER_TAG
import com.pl.library.fdp.data.SharedDataModule
import com.pl.library.fdp.notifications.data.worker.FdpTokenStoreWorker

/**
 * Keeps the token FCM last handed over and enqueues the token store work: a new token under
 * [NEW_TOKEN_WORKER_TAG], a missing one (consent change) under [NOTIFICATIONS_CONSENT_TOKEN_WORKER_TAG].
 */
internal class FCMTokenStoreManagerImpl(context: Context) : FCMTokenStoreManager {
    /**
     * The application context is kept, so the manager never holds an activity.
     */
    private val applicationContext = context.applicationContext

    override fun handleFDPTokenStoreWork(fcmToken: String?) {
        // Only a real token is saved; FcmNotificationServiceProvider reads this saved token before
        // asking Firebase.
        if (fcmToken != null) {
            SharedDataModule.provideSharedPreferences(applicationContext).edit().putString(PREF_FCM_TOKEN, fcmToken).apply()
        }
        val tag = if (fcmToken != null) NEW_TOKEN_WORKER_TAG else NOTIFICATIONS_CONSENT_TOKEN_WORKER_TAG
        val request = OneTimeWorkRequest.Builder(FdpTokenStoreWorker::class.java).addTag(tag).build()
        // With REPLACE, a second call under the same tag before the first work runs replaces it,
        // so back-to-back tokens queue only the latest. New-token and consent work have different
        // names and never replace each other.
        WorkManager.getInstance(applicationContext).enqueueUniqueWork(tag, ExistingWorkPolicy.REPLACE, request)
    }

    companion object {
        /**
         * Preference key shared with FcmNotificationServiceProvider.
         */
        internal const val PREF_FCM_TOKEN = "FDP_FCMToken"
    }
}
