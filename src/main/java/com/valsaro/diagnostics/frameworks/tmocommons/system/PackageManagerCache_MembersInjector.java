/*
 * Sets the context field of an existing PackageManagerCache: injectMembers takes the value from
 * the stored provider, while the static injectContext assigns a given Context and is also used by
 * the factory's get.
 */
package com.valsaro.diagnostics.frameworks.tmocommons.system;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PackageManagerCache_MembersInjector implements MembersInjector<PackageManagerCache> {
  private final Provider<Context> contextProvider;

  public PackageManagerCache_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<PackageManagerCache> create(Provider<Context> contextProvider) {
    return new PackageManagerCache_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(PackageManagerCache instance) {
    injectContext(instance, contextProvider.get());
  }

  public static void injectContext(PackageManagerCache instance, Context context) {
    instance.context = context;
  }
}
