/*
 * Builds BaseConfigurationLoader objects from an injected DefaultConfigurationFetcher provider.
 * The provider is stored, not resolved, at construction. Each get() asks it for a fetcher and
 * passes that fetcher into newInstance, which callers can also use directly with a fetcher they
 * already have.
 */
package com.valsaro.pr.messaging.config;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaseConfigurationLoader_Factory implements Factory<BaseConfigurationLoader> {
  public final Provider<DefaultConfigurationFetcher> fetcherProvider;

  public BaseConfigurationLoader_Factory(Provider<DefaultConfigurationFetcher> fetcherProvider) {
    this.fetcherProvider = fetcherProvider;
  }

  @Override
  public BaseConfigurationLoader get() {
    return newInstance(fetcherProvider.get());
  }

  public static BaseConfigurationLoader_Factory create(
      Provider<DefaultConfigurationFetcher> fetcherProvider) {
    return new BaseConfigurationLoader_Factory(fetcherProvider);
  }

  public static BaseConfigurationLoader newInstance(DefaultConfigurationFetcher fetcher) {
    return new BaseConfigurationLoader(fetcher);
  }
}
