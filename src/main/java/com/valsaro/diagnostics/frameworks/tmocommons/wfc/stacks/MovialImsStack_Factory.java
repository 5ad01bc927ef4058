/*
 * Creates MovialImsStack instances for Dagger. get builds one through the no-arg constructor, then
 * gives it a Context from the provider via the AbstractBaseStack injector, so the stack has its
 * Context before any method that calls getContext.
 */
package com.valsaro.diagnostics.frameworks.tmocommons.wfc.stacks;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MovialImsStack_Factory implements Factory<MovialImsStack> {
  private final Provider<Context> contextProvider;

  public MovialImsStack_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MovialImsStack get() {
    MovialImsStack instance = newInstance();
    AbstractBaseStack_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static MovialImsStack_Factory create(Provider<Context> contextProvider) {
    return new MovialImsStack_Factory(contextProvider);
  }

  public static MovialImsStack newInstance() {
    return new MovialImsStack();
  }
}
