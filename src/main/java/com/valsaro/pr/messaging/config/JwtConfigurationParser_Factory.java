/*
 * Builds JwtConfigurationParser objects that take only an SdkLogger. The logger provider is stored
 * on construction and asked for a logger on every get(), which passes that logger to the parser
 * constructor through newInstance.
 */
package com.valsaro.pr.messaging.config;

import com.valsaro.pr.messaging.SdkLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JwtConfigurationParser_Factory implements Factory<JwtConfigurationParser> {
  public final Provider<SdkLogger> loggerProvider;

  public JwtConfigurationParser_Factory(Provider<SdkLogger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public JwtConfigurationParser get() {
    return newInstance(loggerProvider.get());
  }

  public static JwtConfigurationParser_Factory create(Provider<SdkLogger> loggerProvider) {
    return new JwtConfigurationParser_Factory(loggerProvider);
  }

  public static JwtConfigurationParser newInstance(SdkLogger logger) {
    return new JwtConfigurationParser(logger);
  }
}
