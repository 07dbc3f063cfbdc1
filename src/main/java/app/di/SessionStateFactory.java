/*
 * Creates a new SchedulerProvider on each get(); AppComponentImpl's DoubleCheck wrapper turns this
 * into a single shared instance per component.
 */
package app.di;

import app.alerts.SchedulerProvider;

import dagger.internal.Factory;

public final class SessionStateFactory implements Factory<SchedulerProvider> {
  public final AppContextHolder appModule;

  public SessionStateFactory(AppContextHolder appModule) {
    this.appModule = appModule;
  }

  @Override
  public SchedulerProvider get() {
    return new SchedulerProvider();
  }
}
