/*
 * Adapts the cached SharedPreferences into a PreferencesStore by wrapping it in a new
 * SharedPreferencesStore on each get(); because both sit over the same SharedPreferences object,
 * the store and every other user of that provider see the same stored values.
 */
package app.di;

import android.content.SharedPreferences;

import app.prefs.PreferencesStore;
import app.prefs.SharedPreferencesStore;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PreferencesDataStoreFactory implements Factory<PreferencesStore> {
  public final AppContextHolder appModule;

  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public PreferencesDataStoreFactory(AppContextHolder appModule,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.appModule = appModule;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public PreferencesStore get() {
    SharedPreferences sharedPreferences = sharedPreferencesProvider.get();
    return new SharedPreferencesStore(sharedPreferences);
  }
}
