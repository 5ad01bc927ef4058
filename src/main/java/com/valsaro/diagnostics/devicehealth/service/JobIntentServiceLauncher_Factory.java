/*
 * Builds JobIntentServiceLauncher instances: get creates a launcher, then sets its jobIDUtil and
 * context from the held providers. The launcher's constructor already injects itself through
 * Injection.instance(), so get assigns both fields a second time, and these provider values are
 * the ones that remain.
 */
package com.valsaro.diagnostics.devicehealth.service;

import android.content.Context;

import com.valsaro.diagnostics.frameworks.jobscheduler.JobIDUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JobIntentServiceLauncher_Factory
    implements Factory<JobIntentServiceLauncher> {
  private final Provider<JobIDUtil> jobIDUtilProvider;

  private final Provider<Context> contextProvider;

  public JobIntentServiceLauncher_Factory(
      Provider<JobIDUtil> jobIDUtilProvider, Provider<Context> contextProvider) {
    this.jobIDUtilProvider = jobIDUtilProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public JobIntentServiceLauncher get() {
    JobIntentServiceLauncher instance = newInstance();
    JobIntentServiceLauncher_MembersInjector.injectJobIDUtil(instance, jobIDUtilProvider.get());
    JobIntentServiceLauncher_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static JobIntentServiceLauncher_Factory create(
      Provider<JobIDUtil> jobIDUtilProvider, Provider<Context> contextProvider) {
    return new JobIntentServiceLauncher_Factory(jobIDUtilProvider, contextProvider);
  }

  /**
   * Runs the constructor, which calls Injection.instance() before get sets any field.
   */
  public static JobIntentServiceLauncher newInstance() {
    return new JobIntentServiceLauncher();
  }
}
