/*
 * Sets the public context field of an ApplicationEventStorage from a Context provider.
 * injectMembers asks the provider for a value on every call. The static injectContext assigns a
 * Context it is given directly, and the factory calls it right after construction.
 */
package com.valsaro.diagnostics.devicehealth.database;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApplicationEventStorage_MembersInjector implements MembersInjector<ApplicationEventStorage> {
  private final Provider<Context> contextProvider;

  public ApplicationEventStorage_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<ApplicationEventStorage> create(Provider<Context> contextProvider) {
    return new ApplicationEventStorage_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(ApplicationEventStorage instance) {
    injectContext(instance, contextProvider.get());
  }

  public static void injectContext(ApplicationEventStorage instance, Context context) {
    instance.context = context;
  }
}
