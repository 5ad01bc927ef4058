/*
 * Supplies the Context to an existing SamsungImsStack; with no injected members of its own, it
 * delegates to the AbstractBaseStack injector, fetching a new value from the provider on each
 * call.
 */
package com.valsaro.diagnostics.frameworks.tmocommons.wfc.stacks;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SamsungImsStack_MembersInjector implements MembersInjector<SamsungImsStack> {
  private final Provider<Context> contextProvider;

  public SamsungImsStack_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<SamsungImsStack> create(Provider<Context> contextProvider) {
    return new SamsungImsStack_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(SamsungImsStack instance) {
    AbstractBaseStack_MembersInjector.injectContext(instance, contextProvider.get());
  }
}
