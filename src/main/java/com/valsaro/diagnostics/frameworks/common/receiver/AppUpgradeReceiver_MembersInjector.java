/*
 * Dagger members injector for AppUpgradeReceiver. It holds one Provider per injected field, and
 * injectMembers pulls a value from each provider and writes it straight into the receiver's public
 * fields. The static inject methods let other code set a single field without building an
 * injector.
 */
package com.valsaro.diagnostics.frameworks.common.receiver;

import com.valsaro.diagnostics.devicehealth.intent.IntentFactory;
import com.valsaro.diagnostics.devicehealth.service.JobIntentServiceLauncher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppUpgradeReceiver_MembersInjector implements MembersInjector<AppUpgradeReceiver> {
  private final Provider<IntentFactory> intentFactoryProvider;

  private final Provider<JobIntentServiceLauncher> jobIntentServiceLauncherProvider;

  public AppUpgradeReceiver_MembersInjector(
      Provider<IntentFactory> intentFactoryProvider,
      Provider<JobIntentServiceLauncher> jobIntentServiceLauncherProvider) {
    this.intentFactoryProvider = intentFactoryProvider;
    this.jobIntentServiceLauncherProvider = jobIntentServiceLauncherProvider;
  }

  public static MembersInjector<AppUpgradeReceiver> create(
      Provider<IntentFactory> intentFactoryProvider,
      Provider<JobIntentServiceLauncher> jobIntentServiceLauncherProvider) {
    return new AppUpgradeReceiver_MembersInjector(
        intentFactoryProvider, jobIntentServiceLauncherProvider);
  }

  @Override
  public void injectMembers(AppUpgradeReceiver instance) {
    // Each call asks the providers anew, so whether the receiver gets a shared or a fresh instance
    // depends on the providers' scoping.
    injectIntentFactory(instance, intentFactoryProvider.get());
    injectJobIntentServiceLauncher(instance, jobIntentServiceLauncherProvider.get());
  }

  /**
   * Plain field assignment, possible because the target field is public and in the same package.
   */
  public static void injectIntentFactory(
      AppUpgradeReceiver instance, IntentFactory intentFactory) {
    instance.intentFactory = intentFactory;
  }

  public static void injectJobIntentServiceLauncher(
      AppUpgradeReceiver instance, JobIntentServiceLauncher jobIntentServiceLauncher) {
    instance.jobIntentServiceLauncher = jobIntentServiceLauncher;
  }
}
