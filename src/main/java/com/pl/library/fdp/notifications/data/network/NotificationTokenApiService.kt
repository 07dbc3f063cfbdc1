/*
 * Retrofit endpoints that store and remove a device's push token on the server. Both return a
 * Response with an empty body, so callers must judge success from the HTTP status.
 */
package com.pl.library.fdp.notifications.data.network

import com.pl.library.fdp.notifications.data.network.dto.NotificationTokenRegistrationDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Path

internal interface NotificationTokenApiService {
    @POST("/push-notification-tokens")
    suspend fun registerNotificationToken(
        @Body notificationTokenRegistration: NotificationTokenRegistrationDto
    ): Response<Unit>

    /**
     * Deletion sends only the token, as a path segment, with no request body.
     */
    @DELETE("/push-notification-tokens/{fcmToken}")
    suspend fun deleteNotificationToken(@Path("fcmToken") fcmToken: String): Response<Unit>
}
