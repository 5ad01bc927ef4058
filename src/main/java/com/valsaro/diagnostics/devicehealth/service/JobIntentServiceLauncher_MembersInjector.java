/*
 * Sets a JobIntentServiceLauncher's context and jobIDUtil from two providers. injectMembers reads
 * jobIDUtil first and then context, with one get per provider per call. The launcher factory also
 * calls the static setters directly. Both setters assign the public fields without checks, and the
 * launcher's enqueueWork does nothing when context is null.
 */
package com.valsaro.diagnostics.devicehealth.service;

import android.content.Context;

import com.valsaro.diagnostics.frameworks.jobscheduler.JobIDUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JobIntentServiceLauncher_MembersInjector
    implements MembersInjector<JobIntentServiceLauncher> {
  private final Provider<JobIDUtil> jobIDUtilProvider;

  private final Provider<Context> contextProvider;

  public JobIntentServiceLauncher_MembersInjector(
      Provider<JobIDUtil> jobIDUtilProvider, Provider<Context> contextProvider) {
    this.jobIDUtilProvider = jobIDUtilProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<JobIntentServiceLauncher> create(
      Provider<JobIDUtil> jobIDUtilProvider, Provider<Context> contextProvider) {
    return new JobIntentServiceLauncher_MembersInjector(jobIDUtilProvider, contextProvider);
  }

  @Override
  public void injectMembers(JobIntentServiceLauncher instance) {
    injectJobIDUtil(instance, jobIDUtilProvider.get());
    injectContext(instance, contextProvider.get());
  }

  public static void injectJobIDUtil(JobIntentServiceLauncher instance, JobIDUtil jobIDUtil) {
    instance.jobIDUtil = jobIDUtil;
  }

  public static void injectContext(JobIntentServiceLauncher instance, Context context) {
    instance.context = context;
  }
}
