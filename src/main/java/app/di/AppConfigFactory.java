/*
 * Supplies NavigationEventBus.INSTANCE on every get(), so every injection gets the same bus; the
 * appModule it holds is never read.
 */
package app.di;

import app.alerts.NavigationEventBus;

import dagger.internal.Factory;

public final class AppConfigFactory implements Factory<NavigationEventBus> {
  public final AppContextHolder appModule;

  public AppConfigFactory(AppContextHolder appModule) {
    this.appModule = appModule;
  }

  @Override
  public NavigationEventBus get() {
    return NavigationEventBus.INSTANCE;
  }
}
