/*
 * Schedules a single background run of RecordsSyncWorker through WorkManager under a fixed unique
 * name, and cancels it by that same name. Unlike the events scheduler, it needs only a connected
 * network of any kind and uses a fixed three-second delay with no random part.
 */
package app.records.sync;

import android.content.Context;

import com.pl.library.fdp.config.FdpConfig;
import com.pl.library.fdp.data.storage.DataStore;
import com.pl.library.fdp.events.data.sync.RecordsSyncWorker;
import com.pl.library.fdp.services.logging.LoggingService;
import com.pl.library.fdp.services.sync.SyncScheduler;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

public final class RecordsSyncScheduler implements SyncScheduler {
    public final Context context;
    public final DataStore<FdpConfig> configStore;
    public final LoggingService loggingService;

    public RecordsSyncScheduler(Context providedContext, DataStore<FdpConfig> configDataStore,
                                LoggingService loggingService) {
        Intrinsics.checkNotNullParameter(providedContext, "providedContext");
        Intrinsics.checkNotNullParameter(configDataStore, "configDataStore");
        Intrinsics.checkNotNullParameter(loggingService, "loggingService");
        this.configStore = configDataStore;
        this.loggingService = loggingService;
        // The application context is kept rather than the caller's, so the stored context is not
        // tied to a shorter-lived component.
        this.context = providedContext.getApplicationContext();
    }

    @Override
    public void cancelSync() {
        WorkManager workManager = WorkManager.getInstance(context);
        Objects.requireNonNull(workManager);
        workManager.cancelUniqueWork("FDP - Sync Records");
    }

    @Override
    public void scheduleSync() {
        FdpConfig config = this.configStore.read();
        // Without a config, nothing is scheduled or logged; apart from this check, the config
        // supplies only the retry count for the log line.
        if (config != null) {
            String uniqueWorkName = "FDP - Sync Records";
            Constraints.Builder constraintBuilder = new Constraints.Builder();
            constraintBuilder.setRequiredNetworkType(NetworkType.CONNECTED);
            Constraints constraints = constraintBuilder.build();
            Intrinsics.checkNotNullExpressionValue(constraints, "Constraints.Builder()\n  …TED)\n            .build()");
            OneTimeWorkRequest.Builder oneTimeWorkRequestBuilder = new OneTimeWorkRequest.Builder(RecordsSyncWorker.class);
            oneTimeWorkRequestBuilder.setConstraints(constraints);
            // The run starts three seconds after enqueueing, and a failed run is retried with
            // exponential backoff that starts at 10000 ms.
            OneTimeWorkRequest.Builder oneTimeWorkRequestBuilder2 = oneTimeWorkRequestBuilder.setInitialDelay(3L, TimeUnit.SECONDS).setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10000L, TimeUnit.MILLISECONDS);
            oneTimeWorkRequestBuilder2.addTag(uniqueWorkName);
            WorkRequest workRequest = oneTimeWorkRequestBuilder2.build();
            Intrinsics.checkNotNullExpressionValue(workRequest, "OneTimeWorkRequestBuilde…TAG)\n            .build()");
            OneTimeWorkRequest request = (OneTimeWorkRequest) workRequest;
            // With KEEP, an existing pending or running job with this name is kept and this
            // request is dropped, so calling again does not restart the three-second wait.
            WorkManager.getInstance(this.context).enqueueUniqueWork(uniqueWorkName, ExistingWorkPolicy.KEEP, request);
            // The "3s" text is written out rather than taken from the delay above, so the two must
            // be changed together.
            String logMessage = "Records >>> Sync >>> SYNC SCHEDULED >>> delay = 3s, retries = ";
            this.loggingService.logI(logMessage + config.getSyncRetryCount());
        }
    }
}
