/*
 * Creates InitializeHandler for the dependency graph. get() constructs the handler, whose
 * constructor injects through the component, then sets context again from the provider.
 * newInstance returns a handler with only the constructor's injection.
 */
package com.valsaro.diagnostics.devicehealth.intent.handler;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InitializeHandler_Factory implements Factory<InitializeHandler> {
  private final Provider<Context> contextProvider;

  public InitializeHandler_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public InitializeHandler get() {
    InitializeHandler instance = new InitializeHandler();
    InitializeHandler_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static InitializeHandler_Factory create(Provider<Context> contextProvider) {
    return new InitializeHandler_Factory(contextProvider);
  }

  public static InitializeHandler newInstance() {
    return new InitializeHandler();
  }
}
