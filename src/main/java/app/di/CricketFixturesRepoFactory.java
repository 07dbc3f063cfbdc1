/*
 * Hands out the fixtures repository held in CricketViewModels.fixturesRepo, casting its value to
 * CricketFixturesRepo.
 */
package app.di;

import com.cysanix.opta.cricket.fixtures.data.CricketFixturesRepo;

import app.cricket.fixtures2.CricketViewModels;

import java.util.Objects;

import dagger.internal.Factory;

public final class CricketFixturesRepoFactory implements Factory<CricketFixturesRepo> {
  public final AppContextHolder appModule;

  public CricketFixturesRepoFactory(AppContextHolder appModule) {
    this.appModule = appModule;
  }

  @Override
  public CricketFixturesRepo get() {
    CricketViewModels instance = CricketViewModels.INSTANCE;
    CricketFixturesRepo value = (CricketFixturesRepo) CricketViewModels.fixturesRepo.getValue();
    // A null value throws a NullPointerException here the first time the binding is resolved,
    // rather than later inside whatever uses the repo.
    Objects.requireNonNull(value, "Cannot return null from a non-@Nullable @Provides method");
    return value;
  }
}
