/*
 * Background job that registers the push token with the server and turns the repository's outcome
 * into a WorkManager result. Its services are either set through injectServices before the work
 * runs, or rebuilt inside doWork from the stored config. doWork asks initialize whether injection
 * already happened, and initialize tests only the token repository, so that field decides which
 * path is taken.
 */
package com.pl.library.fdp.notifications.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.pl.library.fdp.config.ConfigModule
import com.pl.library.fdp.config.FdpConfig
import com.pl.library.fdp.notifications.data.NotificationsDataModule
import com.pl.library.fdp.services.SharedServicesModule
import com.pl.library.fdp.notifications.data.entities.FdpNotificationTokenResult
import com.pl.library.fdp.notifications.data.repositories.NotificationConsentRepository
import com.pl.library.fdp.notifications.data.repositories.NotificationTokenRepository
import com.pl.library.fdp.services.logging.LoggingService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class FdpTokenStoreWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {
    /**
     * These are lateinit, so reading any of them before injectServices runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var notificationTokenRepository: NotificationTokenRepository

    private lateinit var notificationConsentRepository: NotificationConsentRepository

    private lateinit var loggingService: LoggingService

    private lateinit var config: FdpConfig

    /**
     * All four fields are set together, so one call leaves the worker ready for doWork.
     */
    fun injectServices(
        config: FdpConfig,
        notificationConsentRepository: NotificationConsentRepository,
        loggingService: LoggingService,
        notificationTokenRepository: NotificationTokenRepository
    ) {
        this.config = config
        this.notificationConsentRepository = notificationConsentRepository
        this.loggingService = loggingService
        this.notificationTokenRepository = notificationTokenRepository
    }

    private val dispatcher = Dispatchers.IO

    override suspend fun doWork(): Result = withContext(dispatcher) {
        // WorkManager builds the worker without its services: they come from the stored config,
        // and without one the work fails.
        if (!initialize()) {
            // A null read means no config was stored, and Result.failure ends the work without a
            // WorkManager retry.
            val stored = ConfigModule.provideConfigStore(applicationContext).read() ?: return@withContext Result.failure()
            injectServices(stored, NotificationsDataModule.provideNotificationConsentRepository(applicationContext, stored),
                SharedServicesModule.provideLoggingService(stored), NotificationsDataModule.provideNotificationTokensRepository(applicationContext, stored))
        }
        // The worker only registers the token and never deletes it. A Failure result also ends the
        // work with no retry.
        when (notificationTokenRepository.registerNotificationToken()) {
            FdpNotificationTokenResult.Success -> Result.success()
            FdpNotificationTokenResult.Failure -> Result.failure()
        }
    }

    // Reports whether the services have been injected yet
    suspend fun initialize(): Boolean = withContext(dispatcher) {
        // The check goes through the property reference, because reading an unset lateinit field
        // directly would throw instead of returning false.
        this@FdpTokenStoreWorker::notificationTokenRepository.isInitialized
    }
}
