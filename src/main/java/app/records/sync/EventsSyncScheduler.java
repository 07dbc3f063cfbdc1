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

import app.reflect.property.j;
import o.d0.f;

import x.i0.m;
import x.i0.n;
import x.i0.t;
import x.i0.w.l;

/**
 * Schedules one-shot event uploads under the unique name "FDP - Sync Events". cancelSync passes
 * the same literal, so both must change together.
 */
public final class EventsSyncScheduler implements SyncScheduler {
    public final Context context;
    public final DataStore<FdpConfig> configStore;
    public final SystemService systemService;
    public final LoggingService loggingService;

    public EventsSyncScheduler(Context providedContext, DataStore<FdpConfig> configDataStore,
                               SystemService systemService, LoggingService loggingService) {
        j.e(providedContext, "providedContext");
        j.e(configDataStore, "configDataStore");
        j.e(systemService, "systemService");
        j.e(loggingService, "loggingService");
        this.configStore = configDataStore;
        this.systemService = systemService;
        this.loggingService = loggingService;
        // Holds the application context, so a long-lived scheduler never keeps an Activity alive.
        this.context = providedContext.getApplicationContext();
    }

    @Override
    public void cancelSync() {
        l workManager = l.c(context);
        Objects.requireNonNull(workManager);
        x.i0.w.t.c cancelTask = new x.i0.w.t.c(workManager, "FDP - Sync Events", true);
        ((x.i0.w.t.t.b_2) workManager.h).a.execute(cancelTask);
    }

    @Override
    public void scheduleSync() {
        FdpConfig config = this.configStore.read();
        // With no stored config, nothing is scheduled and nothing is logged.
        if (config != null) {
            String uniqueWorkName = "FDP - Sync Events";
            x.i0.c.a constraintBuilder = new x.i0.c.a();
            // Event uploads wait for an unmetered network, which is stricter than the
            // connected-only records sync.
            constraintBuilder.a = m.UNMETERED;
            x.i0.c constraints = new x.i0.c(constraintBuilder);
            j.d(constraints, "Constraints.Builder()\n  …RED)\n            .build()");
            // The config delay is in seconds. For example, 30 becomes 30000 ms, and adding the
            // value drawn for the 0..1000 range gives about 30000 to 31000 ms.
            long eventsSyncDelayMillis = TimeUnit.SECONDS.toMillis(config.getEventsSyncDelay());
            long randomDelay = this.systemService.generateRandomNumber(new f(0L, 1000L)) + eventsSyncDelayMillis;
            t.a oneTimeWorkRequestBuilder = new n.a(EventsSyncWorker.class);
            oneTimeWorkRequestBuilder.c.k = constraints;
            TimeUnit timeUnit = TimeUnit.MILLISECONDS;
            n.a oneTimeWorkRequestBuilder2 = (n.a) ((n.a) oneTimeWorkRequestBuilder.c(randomDelay, timeUnit)).b(x.i0.a.EXPONENTIAL, 10000L, timeUnit);
            // The unique work name is also added to the request as its tag.
            oneTimeWorkRequestBuilder2.d.add(uniqueWorkName);
            t workRequest = oneTimeWorkRequestBuilder2.a();
            j.d(workRequest, "OneTimeWorkRequestBuilde…TAG)\n            .build()");
            n request = (n) workRequest;
            l.c(this.context).b(uniqueWorkName, 1, request);
            // Logs randomDelay, the delay actually passed to the request, not the configured
            // seconds.
            String logMessage = "Events >>> Sync event >>> SYNC SCHEDULED >>> delay = " + randomDelay + "ms, retries = ";
            this.loggingService.logI(logMessage + config.getSyncRetryCount());
        }
    }
}
