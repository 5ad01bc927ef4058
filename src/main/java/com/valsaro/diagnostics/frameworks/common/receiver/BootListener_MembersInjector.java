/*
 * Dagger members injector for BootListener. It keeps a provider for the job launcher, and
 * injectMembers copies one value from it into the receiver's public field, which onReceive then
 * uses to enqueue boot work.
 */
package com.valsaro.diagnostics.frameworks.common.receiver;

import com.valsaro.diagnostics.devicehealth.service.JobIntentServiceLauncher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BootListener_MembersInjector implements MembersInjector<BootListener> {
  private final Provider<JobIntentServiceLauncher> jobIntentServiceLauncherProvider;

  public BootListener_MembersInjector(
      Provider<JobIntentServiceLauncher> jobIntentServiceLauncherProvider) {
    this.jobIntentServiceLauncherProvider = jobIntentServiceLauncherProvider;
  }

  public static MembersInjector<BootListener> create(
      Provider<JobIntentServiceLauncher> jobIntentServiceLauncherProvider) {
    return new BootListener_MembersInjector(jobIntentServiceLauncherProvider);
  }

  @Override
  public void injectMembers(BootListener instance) {
    injectJobIntentServiceLauncher(instance, jobIntentServiceLauncherProvider.get());
  }

  /**
   * Static setter usable without an injector instance; it assigns the given launcher as is, null
   * included.
   */
  public static void injectJobIntentServiceLauncher(BootListener instance,
      JobIntentServiceLauncher jobIntentServiceLauncher) {
    instance.jobIntentServiceLauncher = jobIntentServiceLauncher;
  }
}
