/*
 * Builds a BridgeViewModelFactory from the bridge article API plus two RxJava schedulers, one for
 * background work and one for the Android main thread.
 */
package app.di;

import app.BridgeViewModelFactory;
import app.bridge.content.BridgeArticleApi;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class BridgeInteractorFactory implements Factory<BridgeViewModelFactory> {
  public final AppContextHolder appModule;

  public final Provider<BridgeArticleApi> bridgeDataSourceProvider;

  public BridgeInteractorFactory(AppContextHolder appModule,
      Provider<BridgeArticleApi> bridgeDataSourceProvider) {
    this.appModule = appModule;
    this.bridgeDataSourceProvider = bridgeDataSourceProvider;
  }

  @Override
  public BridgeViewModelFactory get() {
    BridgeArticleApi bridgeDataSource = bridgeDataSourceProvider.get();
    // Schedulers.io() is RxJava's pool for blocking I/O work, and AndroidSchedulers.mainThread()
    // runs work on the Android UI thread; they are passed in that order, after the data source.
    Scheduler ioScheduler = Schedulers.io();
    Scheduler mainScheduler = AndroidSchedulers.mainThread();
    return new BridgeViewModelFactory(bridgeDataSource, ioScheduler, mainScheduler);
  }
}
