/*
 * Creates SamsungImsStack instances for Dagger. get builds one through the no-arg constructor,
 * then sets its Context from the provider via the AbstractBaseStack injector, so content-resolver
 * and permission calls have a Context to use.
 */
package com.valsaro.diagnostics.frameworks.tmocommons.wfc.stacks;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SamsungImsStack_Factory implements Factory<SamsungImsStack> {
  private final Provider<Context> contextProvider;

  public SamsungImsStack_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SamsungImsStack get() {
    SamsungImsStack instance = newInstance();
    AbstractBaseStack_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static SamsungImsStack_Factory create(Provider<Context> contextProvider) {
    return new SamsungImsStack_Factory(contextProvider);
  }

  public static SamsungImsStack newInstance() {
    return new SamsungImsStack();
  }
}
