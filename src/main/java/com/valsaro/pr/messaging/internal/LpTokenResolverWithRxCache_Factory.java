/*
 * Creates LpTokenResolverWithRxCache objects from an LpConversationTokenRequester and an
 * SdkLogger. Both providers are kept unresolved. Each get() asks for a requester, then a logger,
 * and builds a new resolver through newInstance. Unlike LpTokenResolverWithCustomCache_Factory,
 * this factory injects no Scheduler.
 */
package com.valsaro.pr.messaging.internal;

import com.valsaro.pr.messaging.SdkLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LpTokenResolverWithRxCache_Factory implements Factory<LpTokenResolverWithRxCache> {
  /**
   * Each get() call asks this provider again, so resolvers share a requester only if the binding
   * returns the same one.
   */
  public final Provider<LpConversationTokenRequester> requesterProvider;

  public final Provider<SdkLogger> loggerProvider;

  public LpTokenResolverWithRxCache_Factory(Provider<LpConversationTokenRequester> requesterProvider,
      Provider<SdkLogger> loggerProvider) {
    this.requesterProvider = requesterProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public LpTokenResolverWithRxCache get() {
    return newInstance(requesterProvider.get(), loggerProvider.get());
  }

  public static LpTokenResolverWithRxCache_Factory create(
      Provider<LpConversationTokenRequester> requesterProvider, Provider<SdkLogger> loggerProvider) {
    return new LpTokenResolverWithRxCache_Factory(requesterProvider, loggerProvider);
  }

  public static LpTokenResolverWithRxCache newInstance(LpConversationTokenRequester requester,
      SdkLogger logger) {
    return new LpTokenResolverWithRxCache(requester, logger);
  }
}
