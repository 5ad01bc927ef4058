/*
 * Implements Dagger's Factory for AnalyticsSdkWrapper. get() builds a new instance with the
 * no-argument constructor, then sets its context from the held provider; nothing is cached here.
 */
package com.valsaro.diagnostics;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsSdkWrapper_Factory implements Factory<AnalyticsSdkWrapper> {
  private final Provider<Context> contextProvider;

  public AnalyticsSdkWrapper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static AnalyticsSdkWrapper_Factory create(Provider<Context> contextProvider) {
    return new AnalyticsSdkWrapper_Factory(contextProvider);
  }

  public static AnalyticsSdkWrapper newInstance() {
    return new AnalyticsSdkWrapper();
  }

  @Override
  public AnalyticsSdkWrapper get() {
    AnalyticsSdkWrapper instance = newInstance();
    // This runs after the constructor, so it overwrites any context the constructor's own
    // injection call stored.
    AnalyticsSdkWrapper_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }
}
