/*
 * Supplies a Gson with default settings, a new one per get(); AppComponentImpl caches it, so one
 * instance is shared.
 */
package app.di;

import com.google.gson.Gson;

import dagger.internal.Factory;

public final class GsonFactory implements Factory<Gson> {
  public final AppContextHolder appModule;

  public GsonFactory(AppContextHolder appModule) {
    this.appModule = appModule;
  }

  @Override
  public Gson get() {
    return new Gson();
  }
}
