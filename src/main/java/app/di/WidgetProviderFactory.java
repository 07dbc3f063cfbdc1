/*
 * Exposes the widget provider of the shared FanDataPlatform, so resolving it starts the platform
 * if it has not yet been created, just as EventTrackerFactory does.
 */
package app.di;

import com.pl.library.fdp.core.FanDataPlatform;
import com.pl.library.fdp.core.widgets.FdpWidgetProvider;

import java.util.Objects;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class WidgetProviderFactory implements Factory<FdpWidgetProvider> {
  public final FdpSetupParams setupParams;

  public final Provider<FanDataPlatform> fanDataPlatformProvider;

  public WidgetProviderFactory(FdpSetupParams setupParams,
      Provider<FanDataPlatform> fanDataPlatformProvider) {
    this.setupParams = setupParams;
    this.fanDataPlatformProvider = fanDataPlatformProvider;
  }

  @Override
  public FdpWidgetProvider get() {
    FanDataPlatform fanDataPlatform = fanDataPlatformProvider.get();
    FdpWidgetProvider widgetProvider = fanDataPlatform.getWidgetProvider();
    // A null widget provider throws a NullPointerException on first resolution; in
    // fixturesComponent() this shows up as that call itself failing.
    Objects.requireNonNull(widgetProvider, "Cannot return null from a non-@Nullable @Provides method");
    return widgetProvider;
  }
}
