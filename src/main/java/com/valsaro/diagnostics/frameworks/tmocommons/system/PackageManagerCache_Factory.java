/*
 * Dagger Factory for PackageManagerCache: get builds a cache and then sets its context from the
 * provider, create wraps a provider in a new factory, and newInstance builds one without setting
 * the field.
 */
package com.valsaro.diagnostics.frameworks.tmocommons.system;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PackageManagerCache_Factory implements Factory<PackageManagerCache> {
  private final Provider<Context> contextProvider;

  public PackageManagerCache_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PackageManagerCache get() {
    PackageManagerCache instance = newInstance();
    // This runs after the constructor's own injection call, so the provider's Context is the value
    // left in the field.
    PackageManagerCache_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static PackageManagerCache_Factory create(Provider<Context> contextProvider) {
    return new PackageManagerCache_Factory(contextProvider);
  }

  public static PackageManagerCache newInstance() {
    return new PackageManagerCache();
  }
}
