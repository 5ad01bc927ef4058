/*
 * Dagger factory that constructs an UploadReportsSender with new and then sets its job launcher
 * from the provider; each get() call makes a new instance and reads the provider once.
 */
package com.valsaro.diagnostics.frameworks.service;

import com.valsaro.diagnostics.devicehealth.service.JobIntentServiceLauncher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadReportsSender_Factory implements Factory<UploadReportsSender> {
  private final Provider<JobIntentServiceLauncher> jobIntentServiceLauncherProvider;

  public UploadReportsSender_Factory(
      Provider<JobIntentServiceLauncher> jobIntentServiceLauncherProvider) {
    this.jobIntentServiceLauncherProvider = jobIntentServiceLauncherProvider;
  }

  @Override
  public UploadReportsSender get() {
    UploadReportsSender instance = newInstance();
    // Runs after the constructor has already injected through the component, so the launcher from
    // this provider is the value kept.
    UploadReportsSender_MembersInjector.injectJobIntentServiceLauncher(
        instance, jobIntentServiceLauncherProvider.get());
    return instance;
  }

  public static UploadReportsSender_Factory create(
      Provider<JobIntentServiceLauncher> jobIntentServiceLauncherProvider) {
    return new UploadReportsSender_Factory(jobIntentServiceLauncherProvider);
  }

  public static UploadReportsSender newInstance() {
    return new UploadReportsSender();
  }
}
