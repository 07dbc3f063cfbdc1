/*
 * Wires the app's object graph by hand: initialize builds one factory per binding and wraps each
 * in DoubleCheck, so a value is created on its first get() and reused after that. The three
 * accessor methods pull from those cached providers to build new view-model factories and
 * preference objects. The constructor creates none of the objects themselves; the first get() on a
 * provider creates its value and, through nested get() calls, everything that value depends on.
 * Because factories share providers, one SharedPreferences, one Gson, one FanDataPlatform and one
 * tracker serve the whole component.
 */
package app.di;

import android.content.SharedPreferences;

import app.BridgeViewModelFactory;
import app.alerts.AlertPreferences;
import app.alerts.AnalyticsTracker;
import app.alerts.NavigationEventBus;
import app.alerts.OktaAuthRepository;
import app.alerts.SchedulerProvider;
import app.alerts.TrackedViewModelProvider;
import app.bridge.content.BridgeArticleApi;
import app.cricket.fixtures.FixturesViewModelFactory;
import app.garremex.GarreMexViewModelFactory;
import app.prefs.PreferencesStore;

import com.google.gson.Gson;
import com.cysanix.ecb.data.preferences.PreferencesDataSource;
import com.cysanix.ecb.data.preferences.PreferencesService;
import com.cysanix.opta.cricket.fixtures.data.CricketFixturesRepo;
import com.pl.library.fdp.core.FanDataPlatform;
import com.pl.library.fdp.core.events.FdpEventTracker;
import com.pl.library.fdp.core.widgets.FdpWidgetProvider;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class AppComponentImpl implements AppComponent {
  /**
   * Cached SharedPreferences shared by the preferences store, the preferences data source and
   * settingsStore(), so all of them read and write the same file.
   */
  public Provider<SharedPreferences> sharedPreferencesProvider;

  public Provider<Gson> gsonProvider;

  public Provider<NavigationEventBus> appConfigProvider;

  public Provider<PreferencesStore> preferencesStoreProvider;

  /**
   * Holds the single started FanDataPlatform; the event tracker and the widget provider both read
   * from it, so the platform starts once however many of them are resolved.
   */
  public Provider<FanDataPlatform> platformProvider;

  public Provider<FdpEventTracker> eventTrackerProvider;

  public Provider<SchedulerProvider> sessionStateProvider;

  public Provider<AnalyticsTracker> eventTrackerWrapperProvider;

  public Provider<OktaAuthRepository> trackedViewModelProvider;

  public Provider<CricketFixturesRepo> fixturesRepoProvider;

  public Provider<BridgeArticleApi> bridgeDataSourceProvider;

  public Provider<FdpWidgetProvider> widgetProviderProvider;

  public Provider<PreferencesService> preferencesServiceProvider;

  public Provider<PreferencesDataSource> preferencesDataSourceProvider;

  public Provider<BridgeViewModelFactory> bridgeInteractorProvider;

  public AppComponentImpl(AppContextHolder appComponentParam,
      FdpSetupParams setupParamsParam) {
    initialize(appComponentParam, setupParamsParam);
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppContextHolder appComponentParam,
      final FdpSetupParams setupParamsParam) {
    // Order matters: each factory captures the provider fields it is given at construction, so a
    // provider must be assigned before any line that passes it on. Moving the event tracker line
    // above the platform line would hand null to EventTrackerFactory, which would then throw a
    // NullPointerException on its first get().
    this.sharedPreferencesProvider = DoubleCheck.provider(new SharedPreferencesFactory(appComponentParam));
    this.gsonProvider = DoubleCheck.provider(new GsonFactory(appComponentParam));
    this.appConfigProvider = DoubleCheck.provider(new AppConfigFactory(appComponentParam));
    this.preferencesStoreProvider = DoubleCheck.provider(new PreferencesDataStoreFactory(appComponentParam, sharedPreferencesProvider));
    this.platformProvider = DoubleCheck.provider(new FanDataPlatformFactory(setupParamsParam));
    this.eventTrackerProvider = DoubleCheck.provider(new EventTrackerFactory(setupParamsParam, platformProvider));
    this.sessionStateProvider = DoubleCheck.provider(new SessionStateFactory(appComponentParam));
    this.eventTrackerWrapperProvider = DoubleCheck.provider(new EventTrackerWrapperFactory(appComponentParam, eventTrackerProvider));
    // Passes the same eventTrackerProvider given to EventTrackerWrapperFactory, so the repository
    // and the AnalyticsTracker wrap one tracker instance.
    this.trackedViewModelProvider = DoubleCheck.provider(new TrackedViewModelProvider(eventTrackerProvider, sessionStateProvider));
    this.fixturesRepoProvider = DoubleCheck.provider(new CricketFixturesRepoFactory(appComponentParam));
    this.bridgeDataSourceProvider = DoubleCheck.provider(new BridgeDataSourceFactory(appComponentParam));
    this.widgetProviderProvider = DoubleCheck.provider(new WidgetProviderFactory(setupParamsParam, platformProvider));
    this.preferencesServiceProvider = DoubleCheck.provider(new PreferencesServiceProvider(appComponentParam));
    // Depends on three earlier providers, so this line must stay after preferencesServiceProvider,
    // sharedPreferencesProvider and gsonProvider are assigned.
    this.preferencesDataSourceProvider = DoubleCheck.provider(new PreferencesRepositoryFactory(appComponentParam, preferencesServiceProvider, sharedPreferencesProvider, gsonProvider));
    this.bridgeInteractorProvider = DoubleCheck.provider(new BridgeInteractorFactory(appComponentParam, bridgeDataSourceProvider));
  }

  @Override
  public final GarreMexViewModelFactory fixturesComponent() {
    // Creates a new GarreMexViewModelFactory on every call, and only its arguments are cached.
    // Calling this starts the platform through the tracker and widget provider.
    return new GarreMexViewModelFactory(appConfigProvider.get(), bridgeDataSourceProvider.get(), sessionStateProvider.get(), trackedViewModelProvider.get(), widgetProviderProvider.get());
  }

  @Override
  public final FixturesViewModelFactory statsComponent() {
    // Each call returns a new FixturesViewModelFactory built from the cached fixtures repo and the
    // cached SchedulerProvider.
    return new FixturesViewModelFactory(fixturesRepoProvider.get(), sessionStateProvider.get());
  }

  @Override
  public final AlertPreferences settingsStore() {
    // Each call makes a new AlertPreferences, but it receives the cached SharedPreferences and
    // Gson, so separate instances see the same stored data.
    return new AlertPreferences(sharedPreferencesProvider.get(), gsonProvider.get());
  }
}
