/*
 * Supplies EmptyStack instances. Each get builds one with the no-argument constructor, then
 * assigns the context inherited from AbstractBaseStack through that class's static setter.
 */
package com.valsaro.diagnostics.frameworks.tmocommons.wfc.stacks;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EmptyStack_Factory implements Factory<EmptyStack> {
  private final Provider<Context> contextProvider;

  public EmptyStack_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public EmptyStack get() {
    EmptyStack instance = newInstance();
    // This runs after the base constructor's own inject call, so the provider's context is what
    // the instance keeps.
    AbstractBaseStack_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static EmptyStack_Factory create(Provider<Context> contextProvider) {
    return new EmptyStack_Factory(contextProvider);
  }

  public static EmptyStack newInstance() {
    return new EmptyStack();
  }
}
