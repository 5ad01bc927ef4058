/*
 * Supplies the Context to an existing MovialImsStack; the stack declares no injected members of
 * its own, so this delegates to the AbstractBaseStack injector with a new provider value on each
 * call.
 */
package com.valsaro.diagnostics.frameworks.tmocommons.wfc.stacks;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MovialImsStack_MembersInjector implements MembersInjector<MovialImsStack> {
  private final Provider<Context> contextProvider;

  public MovialImsStack_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<MovialImsStack> create(Provider<Context> contextProvider) {
    return new MovialImsStack_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(MovialImsStack instance) {
    AbstractBaseStack_MembersInjector.injectContext(instance, contextProvider.get());
  }
}
