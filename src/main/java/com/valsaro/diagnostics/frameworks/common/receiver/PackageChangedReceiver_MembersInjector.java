package com.valsaro.diagnostics.frameworks.common.receiver;

import android.content.Context;

import com.valsaro.diagnostics.devicehealth.service.JobIntentServiceLauncher;
import com.valsaro.diagnostics.frameworks.service.StartService;
import com.valsaro.diagnostics.frameworks.tmocommons.system.PackageManagerCache;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for PackageChangedReceiver. It holds one provider for each of the
 * receiver's four injected fields. injectMembers draws a value from each provider and assigns it
 * through the static setters, which PackageChangedReceiver_Factory also calls after construction.
 */
public final class PackageChangedReceiver_MembersInjector implements MembersInjector<PackageChangedReceiver> {
  private final Provider<PackageManagerCache> packageManagerCacheProvider;

  private final Provider<StartService> startServiceProvider;

  private final Provider<JobIntentServiceLauncher> jobIntentServiceLauncherProvider;

  private final Provider<Context> contextProvider;

  public PackageChangedReceiver_MembersInjector(
      Provider<PackageManagerCache> packageManagerCacheProvider,
      Provider<StartService> startServiceProvider,
      Provider<JobIntentServiceLauncher> jobIntentServiceLauncherProvider,
      Provider<Context> contextProvider) {
    // The providers are stored unqueried; values are drawn only when injectMembers runs.
    this.packageManagerCacheProvider = packageManagerCacheProvider;
    this.startServiceProvider = startServiceProvider;
    this.jobIntentServiceLauncherProvider = jobIntentServiceLauncherProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<PackageChangedReceiver> create(
      Provider<PackageManagerCache> packageManagerCacheProvider,
      Provider<StartService> startServiceProvider,
      Provider<JobIntentServiceLauncher> jobIntentServiceLauncherProvider,
      Provider<Context> contextProvider) {
    // Builds a new injector on each call; nothing is cached here.
    return new PackageChangedReceiver_MembersInjector(packageManagerCacheProvider, startServiceProvider, jobIntentServiceLauncherProvider, contextProvider);
  }

  @Override
  public void injectMembers(PackageChangedReceiver instance) {
    // The assignment order is cache, start service, launcher, context. Each provider is asked on
    // every call, so a re-injected receiver gets whatever the providers return at that time,
    // replacing earlier values.
    injectPackageManagerCache(instance, packageManagerCacheProvider.get());
    injectStartService(instance, startServiceProvider.get());
    injectJobIntentServiceLauncher(instance, jobIntentServiceLauncherProvider.get());
    injectContext(instance, contextProvider.get());
  }

  /**
   * Each static setter writes one public field directly with no null check, so passing null leaves
   * that field null.
   */
  public static void injectPackageManagerCache(PackageChangedReceiver instance,
      PackageManagerCache packageManagerCache) {
    instance.packageManagerCache = packageManagerCache;
  }

  public static void injectStartService(PackageChangedReceiver instance,
      StartService startService) {
    instance.startService = startService;
  }

  public static void injectJobIntentServiceLauncher(PackageChangedReceiver instance,
      JobIntentServiceLauncher jobIntentServiceLauncher) {
    instance.jobIntentServiceLauncher = jobIntentServiceLauncher;
  }

  public static void injectContext(PackageChangedReceiver instance, Context context) {
    instance.context = context;
  }
}
