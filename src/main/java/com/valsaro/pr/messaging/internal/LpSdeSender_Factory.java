/*
 * Builds LpSdeSender objects from an Android Context, two string providers and an SdkLogger. In
 * get() the Context and the logger are resolved to values. The two Provider<String> objects are
 * passed on as providers, so the sender gets the strings only when it asks for them itself.
 */
package com.valsaro.pr.messaging.internal;

import android.content.Context;

import com.valsaro.pr.messaging.SdkLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LpSdeSender_Factory implements Factory<LpSdeSender> {
  public final Provider<Context> contextProvider;

  /**
   * Has the same type as secondStringProvider, so the two are told apart only by position, which
   * must match in the constructor, create() and newInstance.
   */
  public final Provider<String> firstStringProvider;

  public final Provider<String> secondStringProvider;

  public final Provider<SdkLogger> loggerProvider;

  public LpSdeSender_Factory(Provider<Context> contextProvider,
      Provider<String> firstStringProvider, Provider<String> secondStringProvider,
      Provider<SdkLogger> loggerProvider) {
    this.contextProvider = contextProvider;
    this.firstStringProvider = firstStringProvider;
    this.secondStringProvider = secondStringProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public LpSdeSender get() {
    return newInstance(contextProvider.get(), firstStringProvider, secondStringProvider, loggerProvider.get());
  }

  public static LpSdeSender_Factory create(Provider<Context> contextProvider,
      Provider<String> firstStringProvider, Provider<String> secondStringProvider,
      Provider<SdkLogger> loggerProvider) {
    return new LpSdeSender_Factory(contextProvider, firstStringProvider, secondStringProvider, loggerProvider);
  }

  public static LpSdeSender newInstance(Context context, Provider<String> firstStringProvider,
      Provider<String> secondStringProvider, SdkLogger logger) {
    return new LpSdeSender(context, firstStringProvider, secondStringProvider, logger);
  }
}
