/*
 * Dagger factory that builds a StartService with new and then sets its context field from the
 * provider; get() makes a new instance on every call.
 */
package com.valsaro.diagnostics.frameworks.service;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StartService_Factory implements Factory<StartService> {
  private final Provider<Context> contextProvider;

  public StartService_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public StartService get() {
    StartService instance = newInstance();
    // This runs after the constructor's own component injection, so the provider's context is the
    // value that stays.
    StartService_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static StartService_Factory create(Provider<Context> contextProvider) {
    return new StartService_Factory(contextProvider);
  }

  public static StartService newInstance() {
    return new StartService();
  }
}
