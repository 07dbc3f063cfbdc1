/*
 * Entry point that takes a possibly null push token and handles the work of storing it.
 */
package com.pl.library.fdp.services.notification

internal interface FCMTokenStoreManager {
    fun handleFDPTokenStoreWork(fcmToken: String?)
}
