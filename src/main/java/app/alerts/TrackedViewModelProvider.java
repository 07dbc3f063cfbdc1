/*
 * Builds an OktaAuthRepository from an FdpEventTracker and a SchedulerProvider, pulling each from
 * its provider on every get(); in AppComponentImpl both providers are DoubleCheck-cached, so every
 * repository built shares one tracker and one SchedulerProvider.
 */
package app.alerts;

import com.pl.library.fdp.core.events.FdpEventTracker;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class TrackedViewModelProvider implements Factory<OktaAuthRepository> {
  public final Provider<FdpEventTracker> trackerProvider;

  public final Provider<SchedulerProvider> sessionStateProvider;

  public TrackedViewModelProvider(Provider<FdpEventTracker> trackerProvider,
      Provider<SchedulerProvider> sessionStateProvider) {
    this.trackerProvider = trackerProvider;
    this.sessionStateProvider = sessionStateProvider;
  }

  @Override
  public OktaAuthRepository get() {
    FdpEventTracker tracker = trackerProvider.get();
    SchedulerProvider sessionState = sessionStateProvider.get();
    return new OktaAuthRepository(tracker, sessionState);
  }
}
