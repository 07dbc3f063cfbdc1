/*
 * Supplies SendAnalyticsEventsUseCase instances to Dagger. create wraps a provider of
 * AnalyticsDataSource in a factory. Each get call then pulls a data source from that provider and
 * hands it to newInstance, which calls the use case constructor.
 */
package com.cysanix.analytics.core.domain.usecase;

import com.cysanix.analytics.core.domain.AnalyticsDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SendAnalyticsEventsUseCase_Factory implements Factory<SendAnalyticsEventsUseCase> {

  private final Provider<AnalyticsDataSource> analyticsDataSourceProvider;

  @SuppressWarnings({"FieldInit", "IdentifierName"})
  public SendAnalyticsEventsUseCase_Factory(Provider<AnalyticsDataSource> analyticsDataSourceProvider) {
    this.analyticsDataSourceProvider = analyticsDataSourceProvider;
  }

  @Override
  @SuppressWarnings({"IdentifierName", "deprecation"})
  public SendAnalyticsEventsUseCase get() {
    // A new use case is built on every call and nothing is cached here, so whether the data source
    // is shared depends only on the provider.
    return newInstance(analyticsDataSourceProvider.get());
  }

  public static SendAnalyticsEventsUseCase_Factory create(Provider<AnalyticsDataSource> analyticsDataSourceProvider) {
    return new SendAnalyticsEventsUseCase_Factory(analyticsDataSourceProvider);
  }

  public static SendAnalyticsEventsUseCase newInstance(AnalyticsDataSource analyticsDataSource) {
    return new SendAnalyticsEventsUseCase(analyticsDataSource);
  }
}
