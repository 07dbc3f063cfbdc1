/*
 * Contract for registering and deleting the push token; neither method takes arguments, so
 * implementations must find the token and device details themselves.
 */
package com.pl.library.fdp.notifications.data.repositories

import com.pl.library.fdp.notifications.data.entities.FdpNotificationTokenResult

internal interface NotificationTokenRepository {
    suspend fun registerNotificationToken(): FdpNotificationTokenResult
    suspend fun deleteNotificationToken(): FdpNotificationTokenResult
}
