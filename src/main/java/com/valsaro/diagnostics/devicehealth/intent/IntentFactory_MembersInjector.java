/*
 * Sets an IntentFactory's public context field from a Provider. injectMembers asks the provider on
 * every call, and injectContext is the static write that IntentFactory_Factory also uses.
 */
package com.valsaro.diagnostics.devicehealth.intent;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IntentFactory_MembersInjector implements MembersInjector<IntentFactory> {
  private final Provider<Context> contextProvider;

  public IntentFactory_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<IntentFactory> create(Provider<Context> contextProvider) {
    return new IntentFactory_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(IntentFactory instance) {
    injectContext(instance, contextProvider.get());
  }

  public static void injectContext(IntentFactory instance, Context context) {
    instance.context = context;
  }
}
