/*
 * Assembles a PreferencesRepository from a PreferencesService, SharedPreferences and Gson,
 * resolving all three providers on each get(). Through AppComponentImpl, the SharedPreferences and
 * Gson are the same instances given to AlertPreferences and the preferences store, so the
 * repository works on the same underlying preferences file and uses the same Gson.
 */
package app.di;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.cysanix.ecb.data.preferences.PreferencesDataSource;
import com.cysanix.ecb.data.preferences.PreferencesRepository;
import com.cysanix.ecb.data.preferences.PreferencesService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PreferencesRepositoryFactory implements Factory<PreferencesDataSource> {
  public final AppContextHolder appModule;

  public final Provider<PreferencesService> preferencesServiceProvider;

  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public final Provider<Gson> gsonProvider;

  public PreferencesRepositoryFactory(AppContextHolder appModule,
      Provider<PreferencesService> preferencesServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Gson> gsonProvider) {
    this.appModule = appModule;
    this.preferencesServiceProvider = preferencesServiceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public PreferencesDataSource get() {
    // The providers are resolved in turn before construction, so if any one of them throws, no
    // repository is built.
    PreferencesService service = preferencesServiceProvider.get();
    SharedPreferences sharedPreferences = sharedPreferencesProvider.get();
    Gson gson = gsonProvider.get();
    return new PreferencesRepository(service, sharedPreferences, gson);
  }
}
