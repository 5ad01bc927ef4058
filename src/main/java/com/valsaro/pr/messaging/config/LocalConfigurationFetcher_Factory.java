/*
 * Creates LocalConfigurationFetcher objects from a ConfigurationCache and an SdkLogger. The
 * constructor and create() only store both providers. get() resolves the cache first and the
 * logger second, then builds the fetcher through newInstance, which can also be called directly
 * with existing instances.
 */
package com.valsaro.pr.messaging.config;

import com.valsaro.pr.messaging.SdkLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalConfigurationFetcher_Factory implements Factory<LocalConfigurationFetcher> {
  /**
   * Declared with the ConfigurationCache type, so whichever cache implementation is bound to it
   * reaches the fetcher.
   */
  public final Provider<ConfigurationCache> cacheProvider;

  public final Provider<SdkLogger> loggerProvider;

  public LocalConfigurationFetcher_Factory(Provider<ConfigurationCache> cacheProvider,
      Provider<SdkLogger> loggerProvider) {
    this.cacheProvider = cacheProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public LocalConfigurationFetcher get() {
    return newInstance(cacheProvider.get(), loggerProvider.get());
  }

  public static LocalConfigurationFetcher_Factory create(
      Provider<ConfigurationCache> cacheProvider, Provider<SdkLogger> loggerProvider) {
    return new LocalConfigurationFetcher_Factory(cacheProvider, loggerProvider);
  }

  public static LocalConfigurationFetcher newInstance(ConfigurationCache cache, SdkLogger logger) {
    return new LocalConfigurationFetcher(cache, logger);
  }
}
