/*
 * Dagger members injector that fills an existing Utils object's context and packageManagerCache
 * fields from two providers. injectMembers asks each provider once per call and assigns the
 * context first, then the cache. The static inject methods set one field on a given instance
 * without needing an injector object.
 */
package com.valsaro.diagnostics.frameworks.tmocommons.utils;

import android.content.Context;

import com.valsaro.diagnostics.frameworks.tmocommons.system.PackageManagerCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Utils_MembersInjector implements MembersInjector<Utils> {
  private final Provider<Context> contextProvider;

  private final Provider<PackageManagerCache> packageManagerCacheProvider;

  public Utils_MembersInjector(
      Provider<Context> contextProvider,
      Provider<PackageManagerCache> packageManagerCacheProvider) {
    this.contextProvider = contextProvider;
    this.packageManagerCacheProvider = packageManagerCacheProvider;
  }

  public static MembersInjector<Utils> create(
      Provider<Context> contextProvider,
      Provider<PackageManagerCache> packageManagerCacheProvider) {
    return new Utils_MembersInjector(contextProvider, packageManagerCacheProvider);
  }

  @Override
  public void injectMembers(Utils instance) {
    // Each injectMembers call runs get() again on both providers, so injecting the same Utils
    // twice overwrites both fields with whatever the providers return at that moment.
    injectContext(instance, contextProvider.get());
    injectPackageManagerCache(instance, packageManagerCacheProvider.get());
  }

  public static void injectContext(Utils instance, Context context) {
    instance.context = context;
  }

  public static void injectPackageManagerCache(Utils instance,
      PackageManagerCache packageManagerCache) {
    instance.packageManagerCache = packageManagerCache;
  }
}
