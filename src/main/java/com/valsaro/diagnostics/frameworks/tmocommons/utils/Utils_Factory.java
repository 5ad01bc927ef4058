/*
 * Supplies Utils instances: each get() builds a new object, whose constructor already runs
 * component injection, then passes the context and PackageManagerCache providers' current values
 * to Utils_MembersInjector for the matching fields.
 */
package com.valsaro.diagnostics.frameworks.tmocommons.utils;

import android.content.Context;

import com.valsaro.diagnostics.frameworks.tmocommons.system.PackageManagerCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Utils_Factory implements Factory<Utils> {
  private final Provider<Context> contextProvider;

  private final Provider<PackageManagerCache> packageManagerCacheProvider;

  public Utils_Factory(
      Provider<Context> contextProvider,
      Provider<PackageManagerCache> packageManagerCacheProvider) {
    this.contextProvider = contextProvider;
    this.packageManagerCacheProvider = packageManagerCacheProvider;
  }

  @Override
  public Utils get() {
    Utils instance = newInstance();
    Utils_MembersInjector.injectContext(instance, contextProvider.get());
    Utils_MembersInjector.injectPackageManagerCache(instance, packageManagerCacheProvider.get());
    return instance;
  }

  public static Utils_Factory create(
      Provider<Context> contextProvider,
      Provider<PackageManagerCache> packageManagerCacheProvider) {
    return new Utils_Factory(contextProvider, packageManagerCacheProvider);
  }

  public static Utils newInstance() {
    return new Utils();
  }
}
