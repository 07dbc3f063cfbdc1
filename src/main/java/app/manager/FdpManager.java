/*
 * Process-wide holder for the library's context and config, both static and assigned from outside;
 * requireContext and requireConfig return them or throw FdpInitialisationError while they are
 * null. createEventTracker wires an EventTrackerImpl from the events, identity, config and
 * shared-services modules, so both fields must be set first. As a session observer, it flushes and
 * then drops every MeasurementsService in listeners when a session starts.
 */
package app.manager;

import android.content.Context;

import com.pl.library.fdp.config.ConfigModule;
import com.pl.library.fdp.config.FdpConfig;
import com.pl.library.fdp.config.FdpInitialisationError;
import com.pl.library.fdp.core.events.FdpEventTracker;
import com.pl.library.fdp.events.data.EventsDataModule;
import com.pl.library.fdp.events.data.session.SessionObserver;
import com.pl.library.fdp.identity.data.IdentityDataModule;
import com.pl.library.fdp.services.SharedServicesModule;

import java.util.LinkedHashMap;
import java.util.Map;

import app.analytics.tracker.EventTrackerImpl;
import app.manager.measurements.MeasurementsService;

/**
 * Entry point of Fdp feature. Holds the context and config of the library.
 *
 * Bootstraps {@link FdpEventTracker} with {@link FdpManager#createEventTracker()}.
 *
 * Observes session starts and flushes every registered {@link MeasurementsService}.
 */
@SuppressWarnings("TooManyFunctions")
public final class FdpManager implements SessionObserver {
    public static FdpConfig config;

    /**
     * Insertion order sets the flush order; onSessionStarted locks on this map, so code changing
     * it should hold the same lock.
     */
    public static final Map<String, MeasurementsService> listeners = new LinkedHashMap<>();

    public static Context context;

    public static final FdpManager INSTANCE = new FdpManager();

    public final Context requireContext() {
        Context current = context;
        if (current == null) {
            throw sneakyThrow(new FdpInitialisationError());
        }
        return current;
    }

    public final FdpConfig requireConfig() {
        FdpConfig current = config;
        if (current == null) {
            throw sneakyThrow(new FdpInitialisationError());
        }
        return current;
    }

    public final FdpEventTracker createEventTracker() {
        // Arguments are evaluated left to right, so an unset context fails at the first
        // requireContext before any module is called; provideDatabase is called twice, once per
        // DAO.
        return new EventTrackerImpl(
                EventsDataModule.INSTANCE.provideEventsSyncScheduler(requireContext(), requireConfig()),
                EventsDataModule.INSTANCE.provideEventsSyncService(
                        requireContext(),
                        requireConfig()
                ),
                EventsDataModule.INSTANCE.provideSessionService(
                        requireContext(),
                        requireConfig()
                ),
                EventsDataModule.INSTANCE.provideConsentService(
                        requireContext(),
                        requireConfig()
                ),
                EventsDataModule.INSTANCE.provideDatabase(requireContext()).eventsDao(),
                EventsDataModule.INSTANCE.provideDatabase(requireContext()).attributesDao(),
                IdentityDataModule.INSTANCE.provideIdentityRepo(requireContext()),
                ConfigModule.INSTANCE.provideConfigStore(requireContext()),
                SharedServicesModule.INSTANCE.provideSystemService(),
                SharedServicesModule.INSTANCE.provideLoggingService(requireConfig()),
                SharedServicesModule.INSTANCE.provideFdpScope(requireConfig())
        );
    }

    @Override
    public void onSessionStarted() {
        synchronized (listeners) {
            for (MeasurementsService listener : listeners.values()) {
                listener.flush();
            }
            // Clearing after the loop means each service is flushed once and must be registered
            // again to be flushed at the next session start.
            listeners.clear();
        }
    }

    // The initialisation error is checked, but these methods do not declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast rethrows the original throwable unchanged; the RuntimeException return
        // type only lets callers write throw, and nothing is ever returned.
        throw (T) thrown;
    }
}
