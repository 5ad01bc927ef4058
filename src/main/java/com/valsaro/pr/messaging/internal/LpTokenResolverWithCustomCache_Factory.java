/*
 * Builds LpTokenResolverWithCustomCache objects from an LpConversationTokenRequester, an RxJava
 * Scheduler and an SdkLogger. The providers are stored at construction and resolved left to right
 * on each get(). The resolved values go through newInstance into the resolver constructor, and
 * newInstance also serves callers that already hold these instances.
 */
package com.valsaro.pr.messaging.internal;

import com.valsaro.pr.messaging.SdkLogger;

import dagger.internal.Factory;

import io.reactivex.rxjava3.core.Scheduler;

import javax.inject.Provider;

public final class LpTokenResolverWithCustomCache_Factory implements Factory<LpTokenResolverWithCustomCache> {
  public final Provider<LpConversationTokenRequester> requesterProvider;

  /**
   * An RxJava 3 Scheduler; which scheduler the resolver gets is decided entirely by the binding
   * behind this provider.
   */
  public final Provider<Scheduler> schedulerProvider;

  public final Provider<SdkLogger> loggerProvider;

  public LpTokenResolverWithCustomCache_Factory(
      Provider<LpConversationTokenRequester> requesterProvider,
      Provider<Scheduler> schedulerProvider, Provider<SdkLogger> loggerProvider) {
    this.requesterProvider = requesterProvider;
    this.schedulerProvider = schedulerProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public LpTokenResolverWithCustomCache get() {
    return newInstance(requesterProvider.get(), schedulerProvider.get(), loggerProvider.get());
  }

  public static LpTokenResolverWithCustomCache_Factory create(
      Provider<LpConversationTokenRequester> requesterProvider,
      Provider<Scheduler> schedulerProvider, Provider<SdkLogger> loggerProvider) {
    return new LpTokenResolverWithCustomCache_Factory(requesterProvider, schedulerProvider, loggerProvider);
  }

  public static LpTokenResolverWithCustomCache newInstance(LpConversationTokenRequester requester,
      Scheduler scheduler, SdkLogger logger) {
    return new LpTokenResolverWithCustomCache(requester, scheduler, logger);
  }
}
