package com.valsaro.diagnostics.frameworks.common.receiver;

import android.content.Context;

import com.valsaro.diagnostics.devicehealth.service.JobIntentServiceLauncher;
import com.valsaro.diagnostics.frameworks.service.StartService;
import com.valsaro.diagnostics.frameworks.tmocommons.system.PackageManagerCache;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds a PackageChangedReceiver through its empty constructor and then sets
 * its four public fields from the stored providers, reusing the static setters of
 * PackageChangedReceiver_MembersInjector. Each get() yields a new receiver and asks every provider
 * once.
 */
public final class PackageChangedReceiver_Factory implements Factory<PackageChangedReceiver> {
  private final Provider<PackageManagerCache> packageManagerCacheProvider;

  private final Provider<StartService> startServiceProvider;

  private final Provider<JobIntentServiceLauncher> jobIntentServiceLauncherProvider;

  private final Provider<Context> contextProvider;

  public PackageChangedReceiver_Factory(
      Provider<PackageManagerCache> packageManagerCacheProvider,
      Provider<StartService> startServiceProvider,
      Provider<JobIntentServiceLauncher> jobIntentServiceLauncherProvider,
      Provider<Context> contextProvider) {
    this.packageManagerCacheProvider = packageManagerCacheProvider;
    this.startServiceProvider = startServiceProvider;
    this.jobIntentServiceLauncherProvider = jobIntentServiceLauncherProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public PackageChangedReceiver get() {
    // The receiver must exist before any setter can write to it, and the constructor takes no
    // dependencies.
    PackageChangedReceiver instance = newInstance();
    // Fields are set in the order cache, start service, launcher, context, the same order the
    // members injector uses.
    PackageChangedReceiver_MembersInjector.injectPackageManagerCache(instance, packageManagerCacheProvider.get());
    PackageChangedReceiver_MembersInjector.injectStartService(instance, startServiceProvider.get());
    PackageChangedReceiver_MembersInjector.injectJobIntentServiceLauncher(instance, jobIntentServiceLauncherProvider.get());
    PackageChangedReceiver_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  /**
   * Static entry point that only wraps the four providers; no provider is queried until get()
   * runs.
   */
  public static PackageChangedReceiver_Factory create(
      Provider<PackageManagerCache> packageManagerCacheProvider,
      Provider<StartService> startServiceProvider,
      Provider<JobIntentServiceLauncher> jobIntentServiceLauncherProvider,
      Provider<Context> contextProvider) {
    return new PackageChangedReceiver_Factory(packageManagerCacheProvider, startServiceProvider, jobIntentServiceLauncherProvider, contextProvider);
  }

  /**
   * Bare construction with no fields set; a receiver obtained this way keeps null fields until
   * something injects it.
   */
  public static PackageChangedReceiver newInstance() {
    return new PackageChangedReceiver();
  }
}
