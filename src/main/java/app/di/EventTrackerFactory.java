/*
 * Exposes the event tracker owned by the FanDataPlatform session, so resolving it first creates
 * and starts the platform through fanDataPlatformProvider.
 */
package app.di;

import com.pl.library.fdp.core.FanDataPlatform;
import com.pl.library.fdp.core.events.FdpEventTracker;

import java.util.Objects;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class EventTrackerFactory implements Factory<FdpEventTracker> {
  public final FdpSetupParams setupParams;

  public final Provider<FanDataPlatform> fanDataPlatformProvider;

  public EventTrackerFactory(FdpSetupParams setupParams,
      Provider<FanDataPlatform> fanDataPlatformProvider) {
    this.setupParams = setupParams;
    this.fanDataPlatformProvider = fanDataPlatformProvider;
  }

  @Override
  public FdpEventTracker get() {
    FanDataPlatform fanDataPlatform = fanDataPlatformProvider.get();
    FdpEventTracker eventTracker = fanDataPlatform.getEventTracker();
    // If the platform returns no tracker, the first get() throws a NullPointerException with this
    // message instead of injecting null.
    Objects.requireNonNull(eventTracker, "Cannot return null from a non-@Nullable @Provides method");
    return eventTracker;
  }
}
