package com.pl.library.fdp.services.sync

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.pl.library.fdp.config.FdpConfig
import com.pl.library.fdp.services.logging.LoggingService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Synchronizes all data
 */
abstract class SyncWorker(
  context: Context,
  params: WorkerParameters
) : CoroutineWorker(context, params) {

  // props
  open var tag = "SyncWorker"
  open var dispatcher: CoroutineDispatcher = Dispatchers.IO

  // services
  abstract var config: FdpConfig
  abstract var syncService: SyncService
  abstract var loggingService: LoggingService

  /**
   * Initializes worker services for executing commands
   *
   * @return True if all services have been properly instantiated, false if not
   */
  abstract suspend fun initServices(): Boolean

  override suspend fun doWork(): Result {
    // A failed init ends the work with no retry, since the retry rules below are never reached.
    // The logging service is one of the services that failed to init, so nothing is logged.
    if (!initServices()) {
      return Result.failure()
    }

    // Exceptions are turned into false so they follow the same retry or abort path as a reported
    // failure.
    val isSuccessful = try {
      syncService.syncData()
    } catch (error: Exception) {
      loggingService.logE("$tag >>> Sync >>> FAILED", error)
      false
    }

    return when {
      isSuccessful -> {
        loggingService.logI("$tag >>> Sync >>> COMPLETE")
        Result.success()
      }

      // runAttemptCount starts at 0. With syncRetryCount = 3, attempts 0 to 2 retry and attempt 3
      // fails, so there are 4 runs at most.
      runAttemptCount >= config.syncRetryCount -> {
        loggingService.logE("$tag >>> Sync >>> ABORTED >>> Retry limit reached", null)
        Result.failure()
      }

      else -> {
        loggingService.logI("$tag >>> Sync >>> RETRY SCHEDULED >>> next attempt = ${runAttemptCount + 1}, limit = ${config.syncRetryCount}")
        Result.retry()
      }
    }
  }

  /**
   * Injects services needed for sync operations
   */
  fun injectServices(
    config: FdpConfig,
    syncService: SyncService,
    loggingService: LoggingService,
    dispatcher: CoroutineDispatcher
  ) {
    this.config = config
    this.syncService = syncService
    this.loggingService = loggingService
    this.dispatcher = dispatcher
  }
}
