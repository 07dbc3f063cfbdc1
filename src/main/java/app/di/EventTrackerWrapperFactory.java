/*
 * Wraps the FdpEventTracker in a new AnalyticsTracker on each get(); AppComponentImpl caches the
 * result, so there is one wrapper per component, and resolving it starts the platform through the
 * tracker chain.
 */
package app.di;

import app.alerts.AnalyticsTracker;

import com.pl.library.fdp.core.events.FdpEventTracker;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class EventTrackerWrapperFactory implements Factory<AnalyticsTracker> {
  public final AppContextHolder appModule;

  public final Provider<FdpEventTracker> trackerProvider;

  public EventTrackerWrapperFactory(AppContextHolder appModule,
      Provider<FdpEventTracker> trackerProvider) {
    this.appModule = appModule;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public AnalyticsTracker get() {
    FdpEventTracker fdpEventTracker = trackerProvider.get();
    return new AnalyticsTracker(fdpEventTracker);
  }
}
