/*
 * Writes a Context into the public context field of an ApplicationStorage. injectMembers fetches a
 * new value from the provider on each call, and the static injectContext assigns a given Context
 * directly, as the factory does after construction.
 */
package com.valsaro.diagnostics.devicehealth.database;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApplicationStorage_MembersInjector implements MembersInjector<ApplicationStorage> {
  private final Provider<Context> contextProvider;

  public ApplicationStorage_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<ApplicationStorage> create(Provider<Context> contextProvider) {
    return new ApplicationStorage_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(ApplicationStorage instance) {
    injectContext(instance, contextProvider.get());
  }

  public static void injectContext(ApplicationStorage instance, Context context) {
    instance.context = context;
  }
}
