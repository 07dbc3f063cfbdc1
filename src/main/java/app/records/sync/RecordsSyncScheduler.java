package app.records.sync;

import android.content.Context;

import com.pl.library.fdp.config.FdpConfig;
import com.pl.library.fdp.data.storage.DataStore;
import com.pl.library.fdp.events.data.sync.RecordsSyncWorker;
import com.pl.library.fdp.services.logging.LoggingService;
import com.pl.library.fdp.services.sync.SyncScheduler;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.reflect.property.j;

import x.i0.m;
import x.i0.n;
import x.i0.t;
import x.i0.w.l;

/**
 * Schedules one-shot record uploads under the unique name "FDP - Sync Records". cancelSync must
 * pass the same literal.
 */
public final class RecordsSyncScheduler implements SyncScheduler {
    public final Context context;
    public final DataStore<FdpConfig> configStore;
    public final LoggingService loggingService;

    public RecordsSyncScheduler(Context providedContext, DataStore<FdpConfig> configDataStore,
                                LoggingService loggingService) {
        j.e(providedContext, "providedContext");
        j.e(configDataStore, "configDataStore");
        j.e(loggingService, "loggingService");
        this.configStore = configDataStore;
        this.loggingService = loggingService;
        // Keeps only the application context, so no Activity is held for the scheduler's lifetime.
        this.context = providedContext.getApplicationContext();
    }

    @Override
    public void cancelSync() {
        l workManager = l.c(context);
        Objects.requireNonNull(workManager);
        x.i0.w.t.c cancelTask = new x.i0.w.t.c(workManager, "FDP - Sync Records", true);
        ((x.i0.w.t.t.b_2) workManager.h).a.execute(cancelTask);
    }

    @Override
    public void scheduleSync() {
        FdpConfig config = this.configStore.read();
        // Without a stored config the call does nothing, not even logging.
        if (config != null) {
            String uniqueWorkName = "FDP - Sync Records";
            x.i0.c.a constraintBuilder = new x.i0.c.a();
            // Records need only some connection, unlike events, which wait for an unmetered one.
            constraintBuilder.a = m.CONNECTED;
            x.i0.c constraints = new x.i0.c(constraintBuilder);
            j.d(constraints, "Constraints.Builder()\n  …TED)\n            .build()");
            t.a oneTimeWorkRequestBuilder = new n.a(RecordsSyncWorker.class);
            oneTimeWorkRequestBuilder.c.k = constraints;
            // The delay is a fixed 3 s and the backoff base is 10000 ms. The log text below
            // hard-codes "3s", so edit both together.
            n.a oneTimeWorkRequestBuilder2 = (n.a) ((n.a) oneTimeWorkRequestBuilder.c(3L, TimeUnit.SECONDS)).b(x.i0.a.EXPONENTIAL, 10000L, TimeUnit.MILLISECONDS);
            oneTimeWorkRequestBuilder2.d.add(uniqueWorkName);
            t workRequest = oneTimeWorkRequestBuilder2.a();
            j.d(workRequest, "OneTimeWorkRequestBuilde…TAG)\n            .build()");
            n request = (n) workRequest;
            l.c(this.context).b(uniqueWorkName, 1, request);
            String logMessage = "Records >>> Sync >>> SYNC SCHEDULED >>> delay = 3s, retries = ";
            this.loggingService.logI(logMessage + config.getSyncRetryCount());
        }
    }
}
