/*
 * Suspending access to the current push token and to its provider's name.
 */
package com.pl.library.fdp.services.notification

internal interface IFirebaseMessagingService {
    suspend fun getFcmToken(): String
    suspend fun getProviderName(): String
}
