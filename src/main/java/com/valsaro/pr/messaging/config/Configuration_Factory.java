/*
 * Assembles a Configuration from a local fetcher, a remote fetcher and a JWT parser. create() and
 * the constructor only store the three providers. get() resolves all three and hands them to
 * newInstance, which calls the Configuration constructor with the arguments in the same order.
 */
package com.valsaro.pr.messaging.config;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Configuration_Factory implements Factory<Configuration> {
  public final Provider<LocalConfigurationFetcher> localFetcherProvider;

  public final Provider<RemoteConfigurationFetcher> remoteFetcherProvider;

  public final Provider<JwtConfigurationParser> parserProvider;

  public Configuration_Factory(Provider<LocalConfigurationFetcher> localFetcherProvider,
      Provider<RemoteConfigurationFetcher> remoteFetcherProvider,
      Provider<JwtConfigurationParser> parserProvider) {
    this.localFetcherProvider = localFetcherProvider;
    this.remoteFetcherProvider = remoteFetcherProvider;
    this.parserProvider = parserProvider;
  }

  @Override
  public Configuration get() {
    // Java evaluates these arguments left to right, so the local fetcher is resolved first; if a
    // provider throws, the providers after it are not asked.
    return newInstance(localFetcherProvider.get(), remoteFetcherProvider.get(), parserProvider.get());
  }

  public static Configuration_Factory create(Provider<LocalConfigurationFetcher> localFetcherProvider,
      Provider<RemoteConfigurationFetcher> remoteFetcherProvider,
      Provider<JwtConfigurationParser> parserProvider) {
    return new Configuration_Factory(localFetcherProvider, remoteFetcherProvider, parserProvider);
  }

  public static Configuration newInstance(LocalConfigurationFetcher localFetcher,
      RemoteConfigurationFetcher remoteFetcher, JwtConfigurationParser parser) {
    return new Configuration(localFetcher, remoteFetcher, parser);
  }
}
