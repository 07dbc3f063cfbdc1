package app.notification

import app.di.AppComponentImpl
import com.cysanix.ecb.App
import com.google.firebase.messaging.RemoteMessage
import com.pl.library.fdp.core.notifications.FdpFirebaseMessagingService
import timber.log.Timber

/**
 * The app's messaging service for the data platform (manifest, action com.google.firebase.MESSAGING_EVENT):
 * it starts the platform when created, so new tokens reach the platform's token store work. The app's own
 * alerts come through OneSignal; platform messages (with consent) are only logged.
 */
class FdpPushMessagingService : FdpFirebaseMessagingService() {

    override fun onCreate() {
        super.onCreate()
        ((application as App).appComponent as AppComponentImpl).platformProvider.get()
    }

    override fun onNotificationMessageReceived(remoteMessage: RemoteMessage) {
        Timber.i("FDP push message %s", remoteMessage.messageId)
    }
}
