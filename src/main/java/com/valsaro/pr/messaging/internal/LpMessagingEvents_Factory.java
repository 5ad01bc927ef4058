/*
 * Creates LpMessagingEvents objects that depend only on an SdkLogger. The constructor and create()
 * just store the logger provider. Each get() asks it for a logger and builds a new events object
 * through newInstance, which can also take a logger directly.
 */
package com.valsaro.pr.messaging.internal;

import com.valsaro.pr.messaging.SdkLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LpMessagingEvents_Factory implements Factory<LpMessagingEvents> {
  public final Provider<SdkLogger> loggerProvider;

  public LpMessagingEvents_Factory(Provider<SdkLogger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public LpMessagingEvents get() {
    return newInstance(loggerProvider.get());
  }

  public static LpMessagingEvents_Factory create(Provider<SdkLogger> loggerProvider) {
    return new LpMessagingEvents_Factory(loggerProvider);
  }

  public static LpMessagingEvents newInstance(SdkLogger logger) {
    return new LpMessagingEvents(logger);
  }
}
