/*
 * Builds RemoteConfigurationFetcher objects from two strings and an SdkLogger. The three providers
 * are kept as given. Each get() resolves them in order and passes the plain values to the fetcher
 * constructor through newInstance, so the fetcher receives fixed strings rather than providers.
 */
package com.valsaro.pr.messaging.config;

import com.valsaro.pr.messaging.SdkLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoteConfigurationFetcher_Factory implements Factory<RemoteConfigurationFetcher> {
  /**
   * Both string providers have the same type, so only their position tells them apart. Keep the
   * first-then-second order the same here, in create() and in newInstance.
   */
  public final Provider<String> firstStringProvider;

  public final Provider<String> secondStringProvider;

  public final Provider<SdkLogger> loggerProvider;

  public RemoteConfigurationFetcher_Factory(Provider<String> firstStringProvider,
      Provider<String> secondStringProvider, Provider<SdkLogger> loggerProvider) {
    this.firstStringProvider = firstStringProvider;
    this.secondStringProvider = secondStringProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public RemoteConfigurationFetcher get() {
    return newInstance(firstStringProvider.get(), secondStringProvider.get(), loggerProvider.get());
  }

  public static RemoteConfigurationFetcher_Factory create(Provider<String> firstStringProvider,
      Provider<String> secondStringProvider, Provider<SdkLogger> loggerProvider) {
    return new RemoteConfigurationFetcher_Factory(firstStringProvider, secondStringProvider, loggerProvider);
  }

  public static RemoteConfigurationFetcher newInstance(String firstString, String secondString,
      SdkLogger logger) {
    return new RemoteConfigurationFetcher(firstString, secondString, logger);
  }
}
