/*
 * Schedules a single background run of EventsSyncWorker through WorkManager under a fixed unique
 * work name, and cancels it by that same name. scheduleSync reads the delay from the config store,
 * requires an unmetered network and adds up to a second of random delay. cancelSync and
 * scheduleSync must use identical name strings, or cancellation will not reach the scheduled work.
 */
package app.records.sync;

import android.content.Context;

import com.pl.library.fdp.config.FdpConfig;
import com.pl.library.fdp.data.storage.DataStore;
import com.pl.library.fdp.events.data.sync.EventsSyncWorker;
import com.pl.library.fdp.services.logging.LoggingService;
import com.pl.library.fdp.services.sync.SyncScheduler;
import com.pl.library.fdp.services.system.SystemService;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.LongRange;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

public final class EventsSyncScheduler implements SyncScheduler {
    public final Context context;
    public final DataStore<FdpConfig> configStore;
    public final SystemService systemService;
    public final LoggingService loggingService;

    public EventsSyncScheduler(Context providedContext, DataStore<FdpConfig> configDataStore,
                               SystemService systemService, LoggingService loggingService) {
        Intrinsics.checkNotNullParameter(providedContext, "providedContext");
        Intrinsics.checkNotNullParameter(configDataStore, "configDataStore");
        Intrinsics.checkNotNullParameter(systemService, "systemService");
        Intrinsics.checkNotNullParameter(loggingService, "loggingService");
        this.configStore = configDataStore;
        this.systemService = systemService;
        this.loggingService = loggingService;
        // The application context is kept rather than the caller's, so the stored context is not
        // tied to a shorter-lived component such as an activity.
        this.context = providedContext.getApplicationContext();
    }

    @Override
    public void cancelSync() {
        WorkManager workManager = WorkManager.getInstance(context);
        Objects.requireNonNull(workManager);
        workManager.cancelUniqueWork("FDP - Sync Events");
    }

    @Override
    public void scheduleSync() {
        FdpConfig config = this.configStore.read();
        // When there is no stored config, nothing is scheduled and nothing is logged.
        if (config != null) {
            String uniqueWorkName = "FDP - Sync Events";
            Constraints.Builder constraintBuilder = new Constraints.Builder();
            constraintBuilder.setRequiredNetworkType(NetworkType.UNMETERED);
            Constraints constraints = constraintBuilder.build();
            Intrinsics.checkNotNullExpressionValue(constraints, "Constraints.Builder()\n  …RED)\n            .build()");
            long eventsSyncDelayMillis = TimeUnit.SECONDS.toMillis(config.getEventsSyncDelay());
            // The configured delay is in seconds. A random value from the inclusive range 0 to
            // 1000 ms is added to it: for example, a delay of 30 gives 30000 ms, and a random draw
            // of 412 makes 30412 ms.
            long randomDelay = this.systemService.generateRandomNumber(new LongRange(0L, 1000L)) + eventsSyncDelayMillis;
            OneTimeWorkRequest.Builder oneTimeWorkRequestBuilder = new OneTimeWorkRequest.Builder(EventsSyncWorker.class);
            oneTimeWorkRequestBuilder.setConstraints(constraints);
            TimeUnit timeUnit = TimeUnit.MILLISECONDS;
            // Failed runs are retried with exponential backoff that starts at 10000 ms.
            OneTimeWorkRequest.Builder oneTimeWorkRequestBuilder2 = oneTimeWorkRequestBuilder.setInitialDelay(randomDelay, timeUnit).setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10000L, timeUnit);
            oneTimeWorkRequestBuilder2.addTag(uniqueWorkName);
            WorkRequest workRequest = oneTimeWorkRequestBuilder2.build();
            Intrinsics.checkNotNullExpressionValue(workRequest, "OneTimeWorkRequestBuilde…TAG)\n            .build()");
            // The request is cast back because enqueueUniqueWork takes a OneTimeWorkRequest.
            OneTimeWorkRequest request = (OneTimeWorkRequest) workRequest;
            // With KEEP, any pending or running work with this name is left untouched and the new
            // request is dropped, so repeated calls do not push the start time back.
            WorkManager.getInstance(this.context).enqueueUniqueWork(uniqueWorkName, ExistingWorkPolicy.KEEP, request);
            String logMessage = "Events >>> Sync event >>> SYNC SCHEDULED >>> delay = " + randomDelay + "ms, retries = ";
            // The retry count appears only in this log line.
            this.loggingService.logI(logMessage + config.getSyncRetryCount());
        }
    }
}
