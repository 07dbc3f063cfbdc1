/*
 * Logs the current consent, then passes the token to the store manager. Consent is only logged,
 * never checked here, so the token is handed on either way.
 */
package com.pl.library.fdp.notifications.data

import android.content.Context
import com.pl.library.fdp.notifications.data.repositories.NotificationConsentRepository
import com.pl.library.fdp.services.logging.LoggingService
import com.pl.library.fdp.services.notification.FCMTokenStoreManager
import kotlinx.coroutines.CoroutineScope

/**
 * Hands each new push token to the token store work, with or without notifications consent.
 */
internal class NotificationTokenManagerImpl : NotificationTokenManager {
    /**
     * All four fields are lateinit and must be set before onNewToken runs, or it throws.
     */
    lateinit var consentRepository: NotificationConsentRepository
    lateinit var fdpScope: CoroutineScope
    lateinit var loggingService: LoggingService
    lateinit var tokenStoreManager: FCMTokenStoreManager

    override fun onNewToken(context: Context, token: String) {
        loggingService.logI("Notifications >>> New token >>> consent = ${consentRepository.hasNotificationsConsent()}")
        // A non-null token is saved and queued under the new-token work tag.
        tokenStoreManager.handleFDPTokenStoreWork(token)
    }
}
