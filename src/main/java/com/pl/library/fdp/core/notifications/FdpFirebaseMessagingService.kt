/*
 * Base messaging service that only forwards push messages when notification consent is granted,
 * and passes refreshed tokens to a token manager. Subclasses cannot override message receipt; they
 * implement onNotificationMessageReceived instead. Both paths call requireConfig on the manager,
 * so it must be set up before a message or token arrives.
 */
package com.pl.library.fdp.core.notifications

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import app.manager.FdpManager
import com.pl.library.fdp.notifications.data.NotificationsDataModule

abstract class FdpFirebaseMessagingService : FirebaseMessagingService() {

    final override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)

        // The consent repository is built again for every message, so a change in consent applies
        // from the next message on.
        val notificationsConsent: NotificationsConsentProvider =
            NotificationsDataModule.provideNotificationConsentRepository(applicationContext, FdpManager.INSTANCE.requireConfig())
        if (notificationsConsent.hasNotificationsConsent()) {
            onNotificationMessageReceived(message)
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)

        NotificationsDataModule.provideNotificationTokenManager(
            FdpManager.INSTANCE.requireConfig(),
            FdpManager.INSTANCE.requireContext()
        ).onNewToken(applicationContext, token)
    }

    abstract fun onNotificationMessageReceived(remoteMessage: RemoteMessage)
}
