/*
 * Fills an existing EmptyStack's context from a provider. It uses AbstractBaseStack's setter
 * because EmptyStack declares no injected fields of its own.
 */
package com.valsaro.diagnostics.frameworks.tmocommons.wfc.stacks;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmptyStack_MembersInjector implements MembersInjector<EmptyStack> {
  private final Provider<Context> contextProvider;

  public EmptyStack_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<EmptyStack> create(Provider<Context> contextProvider) {
    return new EmptyStack_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(EmptyStack instance) {
    // A new context is requested from the provider on every call.
    AbstractBaseStack_MembersInjector.injectContext(instance, contextProvider.get());
  }
}
