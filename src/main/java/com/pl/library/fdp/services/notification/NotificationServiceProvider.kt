/*
 * Supplies the messaging service that is used to fetch the push token and provider.
 */
package com.pl.library.fdp.services.notification

internal interface NotificationServiceProvider {
    fun provideFcmMessaging(): IFirebaseMessagingService
}
