package app.di;

import app.bridge.content.BridgeArticleApi;
import app.bridge.service.BridgeServices;

import java.util.Objects;

import dagger.internal.Factory;

public final class BridgeDataSourceFactory implements Factory<BridgeArticleApi> {
  public final AppContextHolder appModule;

  public BridgeDataSourceFactory(AppContextHolder appModule) {
    this.appModule = appModule;
  }

  @Override
  public BridgeArticleApi get() {
    BridgeArticleApi dataSource = BridgeServices.getRepository();
    // A null from BridgeServices.getRepository() fails here with a NullPointerException when the
    // binding is first resolved, not later when the data source is used.
    Objects.requireNonNull(dataSource, "Cannot return null from a non-@Nullable @Provides method");
    return dataSource;
  }
}
