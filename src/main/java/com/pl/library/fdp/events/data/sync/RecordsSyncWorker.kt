/*
 * Background worker that syncs records, set up like the events worker but with the records sync
 * service. initServices reuses its three properties once all are set. Otherwise it reads the
 * stored config and builds both services from that same config. It returns false when no config is
 * stored yet.
 */
package com.pl.library.fdp.events.data.sync

import android.content.Context
import androidx.work.WorkerParameters
import com.pl.library.fdp.config.ConfigModule
import com.pl.library.fdp.config.FdpConfig
import com.pl.library.fdp.events.data.EventsDataModule
import com.pl.library.fdp.services.SharedServicesModule
import com.pl.library.fdp.services.logging.LoggingService
import com.pl.library.fdp.services.sync.SyncService
import com.pl.library.fdp.services.sync.SyncWorker
import kotlinx.coroutines.withContext

class RecordsSyncWorker(
    context: Context,
    params: WorkerParameters,
) : SyncWorker(context, params) {

    /**
     * Unset until initServices succeeds; reading any of these earlier throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var config: FdpConfig
    override lateinit var syncService: SyncService
    override lateinit var loggingService: LoggingService

    /**
     * Distinguishes this worker from the events worker, which uses "Events".
     */
    override var tag: String = "Records"

    // Builds config and services from the stored config on first use; false when none is stored
    override suspend fun initServices(): Boolean = withContext(dispatcher) {
        when {
            // Only when config and both services are all set is the stored config left unread.
            this@RecordsSyncWorker::config.isInitialized &&
                this@RecordsSyncWorker::syncService.isInitialized &&
                this@RecordsSyncWorker::loggingService.isInitialized -> true
            else -> {
                // A null read skips the let block, so the result is false and nothing is assigned.
                val foundConfig = ConfigModule.provideConfigStore(applicationContext).read()
                foundConfig?.let {
                    this@RecordsSyncWorker.config = it
                    this@RecordsSyncWorker.syncService =
                        EventsDataModule.provideRecordsSyncService(applicationContext, it)
                    this@RecordsSyncWorker.loggingService =
                        SharedServicesModule.provideLoggingService(it)
                    true
                } ?: false
            }
        }
    }
}
