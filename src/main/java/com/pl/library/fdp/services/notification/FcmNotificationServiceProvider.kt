/*
 * Acts as both provider and messaging service: provideFcmMessaging returns this same object.
 */
package com.pl.library.fdp.services.notification

import android.content.Context
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import com.pl.library.fdp.data.SharedDataModule

/**
 * Firebase Cloud Messaging: the token FCM last handed to the messaging service, or else the one
 * FirebaseMessaging holds.
 */
internal class FcmNotificationServiceProvider(private val context: Context) : NotificationServiceProvider, IFirebaseMessagingService {

    override fun provideFcmMessaging(): IFirebaseMessagingService = this

    /**
     * Prefers the token saved by FCMTokenStoreManagerImpl; only when none is saved does it block
     * on FirebaseMessaging's token task. Tasks.await throws on the main thread and when the task
     * fails, so callers run this off the main thread, as the token repository does on IO.
     */
    override suspend fun getFcmToken(): String =
        SharedDataModule.provideSharedPreferences(context).getString(FCMTokenStoreManagerImpl.PREF_FCM_TOKEN, null)
            ?: Tasks.await(FirebaseMessaging.getInstance().token)

    override suspend fun getProviderName(): String = "fcm"
}
