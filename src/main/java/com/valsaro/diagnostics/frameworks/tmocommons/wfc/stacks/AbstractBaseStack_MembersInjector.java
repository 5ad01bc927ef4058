/*
 * Sets the context field of an AbstractBaseStack or any subclass from a provider, asking for a new
 * value on each injectMembers call.
 */
package com.valsaro.diagnostics.frameworks.tmocommons.wfc.stacks;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AbstractBaseStack_MembersInjector implements MembersInjector<AbstractBaseStack> {
  private final Provider<Context> contextProvider;

  public AbstractBaseStack_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<AbstractBaseStack> create(Provider<Context> contextProvider) {
    return new AbstractBaseStack_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(AbstractBaseStack instance) {
    injectContext(instance, contextProvider.get());
  }

  /**
   * This setter is public and static so subclass factories, such as the EmptyStack one, can set
   * the inherited field without an injector.
   */
  public static void injectContext(AbstractBaseStack instance, Context context) {
    instance.context = context;
  }
}
