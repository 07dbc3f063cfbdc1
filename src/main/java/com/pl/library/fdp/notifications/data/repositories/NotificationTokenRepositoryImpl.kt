/*
 * Both operations go through call, which moves the request to the IO dispatcher, turns any
 * exception into a logged failure and maps the Boolean outcome to Success or Failure. Registration
 * sends the installation id, the identity if any, the provider name and the current token;
 * deletion sends only the token. Every lateinit field must be injected before either method runs.
 */
package com.pl.library.fdp.notifications.data.repositories

import com.pl.library.fdp.identity.data.entities.Identity
import com.pl.library.fdp.identity.data.repositories.IdentityRepository
import com.pl.library.fdp.installation.data.repositories.InstallationRepository
import com.pl.library.fdp.notifications.data.entities.FdpNotificationTokenResult
import com.pl.library.fdp.notifications.data.network.NotificationTokenApiService
import com.pl.library.fdp.notifications.data.network.dto.NotificationTokenRegistrationDto
import com.pl.library.fdp.services.concurrency.DispatcherProvider
import com.pl.library.fdp.services.logging.LoggingService
import com.pl.library.fdp.services.notification.NotificationServiceProvider
import kotlinx.coroutines.withContext

/**
 * Registers or deletes this installation's push token at {eventsURL}/push-notification-tokens;
 * the token comes from the messaging service.
 */
internal class NotificationTokenRepositoryImpl : NotificationTokenRepository {
    lateinit var apiService: NotificationTokenApiService
    lateinit var dispatcherProvider: DispatcherProvider
    lateinit var notificationServiceProvider: NotificationServiceProvider
    lateinit var identityRepository: IdentityRepository
    lateinit var installationRepository: InstallationRepository
    lateinit var loggingService: LoggingService

    override suspend fun registerNotificationToken(): FdpNotificationTokenResult = call("REGISTER") {
        val messaging = notificationServiceProvider.provideFcmMessaging()
        // No identity is stored while nobody is signed in.
        val identity: Identity? = identityRepository.getIdentity()
        // The outcome is the response's isSuccessful flag, so an unsuccessful status becomes
        // Failure without any exception.
        apiService.registerNotificationToken(
            NotificationTokenRegistrationDto(
                deviceIdentifier = installationRepository.getInstallationId(),
                identity = identity,
                provider = messaging.getProviderName(),
                providerToken = messaging.getFcmToken()
            )
        ).isSuccessful
    }

    override suspend fun deleteNotificationToken(): FdpNotificationTokenResult = call("DELETE") {
        // Deletes by the current token; if fetching the token throws, call reports it as a
        // failure.
        apiService.deleteNotificationToken(notificationServiceProvider.provideFcmMessaging().getFcmToken()).isSuccessful
    }

    /**
     * name only labels the log lines, for example "Token REGISTER >>> success = true".
     */
    private suspend fun call(name: String, request: suspend () -> Boolean): FdpNotificationTokenResult =
        withContext(dispatcherProvider.io()) {
            val isSuccessful = try {
                // request runs inside withContext, so its suspending calls also run on the IO
                // dispatcher.
                request()
            } catch (error: Exception) {
                // Any exception, from the network or from fetching the token, is logged and
                // counted as failure rather than thrown on.
                loggingService.logE("Notifications >>> Token $name >>> FAILED", error)
                false
            }
            // Logged for both outcomes, after the error log when one was thrown.
            loggingService.logI("Notifications >>> Token $name >>> success = $isSuccessful")
            if (isSuccessful) FdpNotificationTokenResult.Success else FdpNotificationTokenResult.Failure
        }
}
