/*
 * Assembles an LpSdkHandler from an Android Context, an LpSdeHandler, an LpMessagingEvents and an
 * SdkLogger. All four providers are stored unresolved. Each get() resolves them in constructor
 * order, so a new handler is built on every call with whatever each provider yields at that
 * moment.
 */
package com.valsaro.pr.messaging.internal;

import android.content.Context;

import com.valsaro.pr.messaging.SdkLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LpSdkHandler_Factory implements Factory<LpSdkHandler> {
  public final Provider<Context> contextProvider;

  /**
   * Typed as the concrete LpSdeHandler, so the handler is built against that class rather than an
   * interface.
   */
  public final Provider<LpSdeHandler> handlerProvider;

  public final Provider<LpMessagingEvents> eventsProvider;

  public final Provider<SdkLogger> loggerProvider;

  public LpSdkHandler_Factory(Provider<Context> contextProvider,
      Provider<LpSdeHandler> handlerProvider, Provider<LpMessagingEvents> eventsProvider,
      Provider<SdkLogger> loggerProvider) {
    this.contextProvider = contextProvider;
    this.handlerProvider = handlerProvider;
    this.eventsProvider = eventsProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public LpSdkHandler get() {
    return newInstance(contextProvider.get(), handlerProvider.get(), eventsProvider.get(), loggerProvider.get());
  }

  public static LpSdkHandler_Factory create(Provider<Context> contextProvider,
      Provider<LpSdeHandler> handlerProvider, Provider<LpMessagingEvents> eventsProvider,
      Provider<SdkLogger> loggerProvider) {
    return new LpSdkHandler_Factory(contextProvider, handlerProvider, eventsProvider, loggerProvider);
  }

  public static LpSdkHandler newInstance(Context context, LpSdeHandler handler,
      LpMessagingEvents events, SdkLogger logger) {
    return new LpSdkHandler(context, handler, events, logger);
  }
}
