/*
 * Dagger members injector that writes a JobIntentServiceLauncher into UploadReportsSender's public
 * field. injectMembers fetches a value from the provider on every call, and
 * UploadReportsSender_Factory shares the static setter.
 */
package com.valsaro.diagnostics.frameworks.service;

import com.valsaro.diagnostics.devicehealth.service.JobIntentServiceLauncher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UploadReportsSender_MembersInjector implements MembersInjector<UploadReportsSender> {
  private final Provider<JobIntentServiceLauncher> jobIntentServiceLauncherProvider;

  public UploadReportsSender_MembersInjector(
      Provider<JobIntentServiceLauncher> jobIntentServiceLauncherProvider) {
    this.jobIntentServiceLauncherProvider = jobIntentServiceLauncherProvider;
  }

  public static MembersInjector<UploadReportsSender> create(
      Provider<JobIntentServiceLauncher> jobIntentServiceLauncherProvider) {
      return new UploadReportsSender_MembersInjector(jobIntentServiceLauncherProvider);
  }

  @Override
  public void injectMembers(UploadReportsSender instance) {
    // Calling this again on the same instance replaces the launcher with whatever the provider
    // returns at that moment.
    injectJobIntentServiceLauncher(instance, jobIntentServiceLauncherProvider.get());
  }

  public static void injectJobIntentServiceLauncher(UploadReportsSender instance,
      JobIntentServiceLauncher jobIntentServiceLauncher) {
    instance.jobIntentServiceLauncher = jobIntentServiceLauncher;
  }
}
