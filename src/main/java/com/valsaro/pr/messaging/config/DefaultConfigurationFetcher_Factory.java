/*
 * Wires six dependencies into a DefaultConfigurationFetcher: two string configuration fetchers, a
 * JWT parser, a plain parser, a configuration reader and a logger. The providers are held in
 * public fields and resolved only when get() runs, once each per call. The resolved values are
 * then passed by position through newInstance into the constructor.
 */
package com.valsaro.pr.messaging.config;

import com.valsaro.pr.messaging.SdkLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultConfigurationFetcher_Factory implements Factory<DefaultConfigurationFetcher> {
  /**
   * The primary and secondary fetchers share the type ConfigurationFetcher<String>, so the
   * compiler cannot tell them apart; what each one means rests only on its argument position.
   */
  public final Provider<ConfigurationFetcher<String>> primaryFetcherProvider;

  public final Provider<ConfigurationFetcher<String>> secondaryFetcherProvider;

  public final Provider<JwtConfigurationParser> jwtParserProvider;

  public final Provider<ConfigurationParser> parserProvider;

  public final Provider<ConfigurationReader> readerProvider;

  public final Provider<SdkLogger> loggerProvider;

  public DefaultConfigurationFetcher_Factory(
      Provider<ConfigurationFetcher<String>> primaryFetcherProvider,
      Provider<ConfigurationFetcher<String>> secondaryFetcherProvider,
      Provider<JwtConfigurationParser> jwtParserProvider,
      Provider<ConfigurationParser> parserProvider, Provider<ConfigurationReader> readerProvider,
      Provider<SdkLogger> loggerProvider) {
    this.primaryFetcherProvider = primaryFetcherProvider;
    this.secondaryFetcherProvider = secondaryFetcherProvider;
    this.jwtParserProvider = jwtParserProvider;
    this.parserProvider = parserProvider;
    this.readerProvider = readerProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public DefaultConfigurationFetcher get() {
    // Arguments are resolved left to right, in constructor order. Swapping the two fetcher
    // providers here would still compile but would give the constructor primary and secondary
    // reversed.
    return newInstance(primaryFetcherProvider.get(), secondaryFetcherProvider.get(), jwtParserProvider.get(), parserProvider.get(), readerProvider.get(), loggerProvider.get());
  }

  public static DefaultConfigurationFetcher_Factory create(
      Provider<ConfigurationFetcher<String>> primaryFetcherProvider,
      Provider<ConfigurationFetcher<String>> secondaryFetcherProvider,
      Provider<JwtConfigurationParser> jwtParserProvider,
      Provider<ConfigurationParser> parserProvider, Provider<ConfigurationReader> readerProvider,
      Provider<SdkLogger> loggerProvider) {
    return new DefaultConfigurationFetcher_Factory(primaryFetcherProvider, secondaryFetcherProvider, jwtParserProvider, parserProvider, readerProvider, loggerProvider);
  }

  /**
   * Static entry point that skips providers entirely, for callers that already hold the instances.
   * It must keep the same parameter order as the constructor it calls.
   */
  public static DefaultConfigurationFetcher newInstance(
      ConfigurationFetcher<String> primaryFetcher, ConfigurationFetcher<String> secondaryFetcher,
      JwtConfigurationParser jwtParser, ConfigurationParser parser, ConfigurationReader reader,
      SdkLogger logger) {
    return new DefaultConfigurationFetcher(primaryFetcher, secondaryFetcher, jwtParser, parser, reader, logger);
  }
}
