/*
 * Assembles an LpSdeHandler from an LpSdeSender, a MessagingEvents and an SdkLogger. The providers
 * are stored unresolved. get() resolves them in the order sender, events, logger and passes the
 * results through newInstance to the handler constructor.
 */
package com.valsaro.pr.messaging.internal;

import com.valsaro.pr.messaging.SdkLogger;
import com.valsaro.pr.messaging.conversation.MessagingEvents;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LpSdeHandler_Factory implements Factory<LpSdeHandler> {
  public final Provider<LpSdeSender> senderProvider;

  /**
   * Typed as MessagingEvents rather than a concrete class, so the handler receives whatever
   * implementation is bound to this provider.
   */
  public final Provider<MessagingEvents> eventsProvider;

  public final Provider<SdkLogger> loggerProvider;

  public LpSdeHandler_Factory(Provider<LpSdeSender> senderProvider,
      Provider<MessagingEvents> eventsProvider, Provider<SdkLogger> loggerProvider) {
    this.senderProvider = senderProvider;
    this.eventsProvider = eventsProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public LpSdeHandler get() {
    return newInstance(senderProvider.get(), eventsProvider.get(), loggerProvider.get());
  }

  public static LpSdeHandler_Factory create(Provider<LpSdeSender> senderProvider,
      Provider<MessagingEvents> eventsProvider, Provider<SdkLogger> loggerProvider) {
    return new LpSdeHandler_Factory(senderProvider, eventsProvider, loggerProvider);
  }

  public static LpSdeHandler newInstance(LpSdeSender sender, MessagingEvents events,
      SdkLogger logger) {
    return new LpSdeHandler(sender, events, logger);
  }
}
