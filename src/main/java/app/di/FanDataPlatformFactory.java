/*
 * Configures and starts a FanDataPlatform session from the setup params: logging is off, the
 * events URL, widgets URL and consent manager come from the config, and event syncing is delayed
 * by 5 seconds.
 */
package app.di;

import com.pl.library.fdp.core.FanDataPlatform;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import dagger.internal.Factory;

public final class FanDataPlatformFactory implements Factory<FanDataPlatform> {
  public final FdpSetupParams setupParams;

  public FanDataPlatformFactory(FdpSetupParams setupParams) {
    this.setupParams = setupParams;
  }

  @Override
  public FanDataPlatform get() {
    FdpSetupParams params = this.setupParams;
    // newSession() and start(params.getAppContext()) run on each get(), so without the DoubleCheck
    // wrapper every call would begin another session.
    FanDataPlatform platform = FanDataPlatform.Companion.newSession().enableLogging(false).setEventsURL(params.getConfig().getEventsUrl())
        .setWidgetsURL(params.getConfig().getWidgetsUrl()).setEventsSyncDelay(5L, TimeUnit.SECONDS).setConsentManager(params.getConfig().getConsentManager()).start(params.getAppContext());
    Objects.requireNonNull(platform, "Cannot return null from a non-@Nullable @Provides method");
    return platform;
  }
}
