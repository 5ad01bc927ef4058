/*
 * Builds ConfigurationReader objects from an Android Context. The Context provider is kept as
 * given and resolved only inside get(), so each call fetches the Context at that moment and passes
 * it to a new reader through newInstance.
 */
package com.valsaro.pr.messaging.config;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigurationReader_Factory implements Factory<ConfigurationReader> {
  public final Provider<Context> contextProvider;

  public ConfigurationReader_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ConfigurationReader get() {
    return newInstance(contextProvider.get());
  }

  public static ConfigurationReader_Factory create(Provider<Context> contextProvider) {
    return new ConfigurationReader_Factory(contextProvider);
  }

  public static ConfigurationReader newInstance(Context context) {
    return new ConfigurationReader(context);
  }
}
