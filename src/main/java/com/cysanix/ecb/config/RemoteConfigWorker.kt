/*
 * A WorkManager CoroutineWorker whose doWork switches to the io dispatcher from
 * RemoteConfigWorkerDependencies and returns Result.success without doing other work.
 */
package com.cysanix.ecb.config

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.withContext
import remoteconfig.RemoteConfigWorkerDependencies

class RemoteConfigWorker(
    appContext: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(appContext, workerParameters) {

    override suspend fun doWork(): Result {
        return withContext(RemoteConfigWorkerDependencies.dispatchers.io) {
            Result.success()
        }
    }
}
