/*
 * Builds LpConversationTokenRequester objects from two string providers and an SdkLogger. Unlike
 * most factories here, get() resolves only the logger. The two Provider<String> objects themselves
 * are passed through newInstance into the requester, so when and how often those strings are
 * resolved is left to the requester.
 */
package com.valsaro.pr.messaging.internal;

import com.valsaro.pr.messaging.SdkLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LpConversationTokenRequester_Factory implements Factory<LpConversationTokenRequester> {
  public final Provider<String> firstStringProvider;

  public final Provider<String> secondStringProvider;

  public final Provider<SdkLogger> loggerProvider;

  public LpConversationTokenRequester_Factory(Provider<String> firstStringProvider,
      Provider<String> secondStringProvider, Provider<SdkLogger> loggerProvider) {
    this.firstStringProvider = firstStringProvider;
    this.secondStringProvider = secondStringProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public LpConversationTokenRequester get() {
    // The string providers go in unresolved, so this call never invokes their get(); only
    // loggerProvider is asked.
    return newInstance(firstStringProvider, secondStringProvider, loggerProvider.get());
  }

  public static LpConversationTokenRequester_Factory create(Provider<String> firstStringProvider,
      Provider<String> secondStringProvider, Provider<SdkLogger> loggerProvider) {
    return new LpConversationTokenRequester_Factory(firstStringProvider, secondStringProvider, loggerProvider);
  }

  public static LpConversationTokenRequester newInstance(Provider<String> firstStringProvider,
      Provider<String> secondStringProvider, SdkLogger logger) {
    return new LpConversationTokenRequester(firstStringProvider, secondStringProvider, logger);
  }
}
