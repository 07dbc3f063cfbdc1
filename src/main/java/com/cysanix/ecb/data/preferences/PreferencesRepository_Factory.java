package com.cysanix.ecb.data.preferences;

import android.content.SharedPreferences;

import b.f.f.k;

import b0.a.a;

import y.b.b_2;

/**
 * Each get() call constructs a new PreferencesRepository from whatever the three fields return at
 * that moment. newInstance takes the same three values directly.
 */
public final class PreferencesRepository_Factory implements b_2<PreferencesRepository> {
  private final a<PreferencesService> serviceProvider;

  private final a<SharedPreferences> sharedPreferencesProvider;

  private final a<k> gsonProvider;

  public PreferencesRepository_Factory(a<PreferencesService> serviceProvider,
      a<SharedPreferences> sharedPreferencesProvider, a<k> gsonProvider) {
    this.serviceProvider = serviceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public PreferencesRepository get() {
    return newInstance(serviceProvider.get(), sharedPreferencesProvider.get(), gsonProvider.get());
  }

  public static PreferencesRepository_Factory create(a<PreferencesService> serviceProvider,
      a<SharedPreferences> sharedPreferencesProvider, a<k> gsonProvider) {
    return new PreferencesRepository_Factory(serviceProvider, sharedPreferencesProvider, gsonProvider);
  }

  /**
   * Argument order must match the PreferencesRepository constructor: service, shared preferences,
   * then the gson value.
   */
  public static PreferencesRepository newInstance(PreferencesService service,
      SharedPreferences sharedPreferences, k gson) {
    return new PreferencesRepository(service, sharedPreferences, gson);
  }
}
