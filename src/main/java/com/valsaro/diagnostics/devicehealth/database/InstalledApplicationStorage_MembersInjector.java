/*
 * Writes a Context into the public context field of an InstalledApplicationStorage. injectMembers
 * takes a fresh value from the provider each time it is called. The static injectContext assigns a
 * given Context directly, and the factory calls it right after construction.
 */
package com.valsaro.diagnostics.devicehealth.database;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InstalledApplicationStorage_MembersInjector implements MembersInjector<InstalledApplicationStorage> {
  private final Provider<Context> contextProvider;

  public InstalledApplicationStorage_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<InstalledApplicationStorage> create(
      Provider<Context> contextProvider) {
    return new InstalledApplicationStorage_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(InstalledApplicationStorage instance) {
    injectContext(instance, contextProvider.get());
  }

  public static void injectContext(InstalledApplicationStorage instance, Context context) {
    instance.context = context;
  }
}
