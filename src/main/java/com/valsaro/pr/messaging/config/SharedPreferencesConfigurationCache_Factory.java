/*
 * Produces SharedPreferencesConfigurationCache objects from an Android Context and an SdkLogger.
 * The factory stores both providers and resolves them only inside get(), Context first, so each
 * call builds a new cache from whatever each provider returns at that moment. newInstance offers
 * the same construction without providers.
 */
package com.valsaro.pr.messaging.config;

import android.content.Context;

import com.valsaro.pr.messaging.SdkLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharedPreferencesConfigurationCache_Factory implements Factory<SharedPreferencesConfigurationCache> {
  /**
   * Resolved on every get() call, not when the factory is constructed.
   */
  public final Provider<Context> contextProvider;

  public final Provider<SdkLogger> loggerProvider;

  public SharedPreferencesConfigurationCache_Factory(Provider<Context> contextProvider,
      Provider<SdkLogger> loggerProvider) {
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public SharedPreferencesConfigurationCache get() {
    return newInstance(contextProvider.get(), loggerProvider.get());
  }

  public static SharedPreferencesConfigurationCache_Factory create(
      Provider<Context> contextProvider, Provider<SdkLogger> loggerProvider) {
    return new SharedPreferencesConfigurationCache_Factory(contextProvider, loggerProvider);
  }

  public static SharedPreferencesConfigurationCache newInstance(Context context, SdkLogger logger) {
    return new SharedPreferencesConfigurationCache(context, logger);
  }
}
