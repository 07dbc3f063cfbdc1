/*
 * Builds a PreferencesRepository for Dagger by taking a PreferencesService, SharedPreferences and
 * Gson from the three providers given at construction and passing them to the repository's
 * constructor.
 */
package com.cysanix.ecb.data.preferences;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PreferencesRepository_Factory implements Factory<PreferencesRepository> {
  private final Provider<PreferencesService> serviceProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Gson> gsonProvider;

  public PreferencesRepository_Factory(Provider<PreferencesService> serviceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Gson> gsonProvider) {
    this.serviceProvider = serviceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public PreferencesRepository get() {
    return newInstance(serviceProvider.get(), sharedPreferencesProvider.get(), gsonProvider.get());
  }

  public static PreferencesRepository_Factory create(Provider<PreferencesService> serviceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Gson> gsonProvider) {
    return new PreferencesRepository_Factory(serviceProvider, sharedPreferencesProvider, gsonProvider);
  }

  /**
   * Lets callers that already hold the three dependencies build a repository without wrapping them
   * in providers.
   */
  public static PreferencesRepository newInstance(PreferencesService service,
      SharedPreferences sharedPreferences, Gson gson) {
    return new PreferencesRepository(service, sharedPreferences, gson);
  }
}
