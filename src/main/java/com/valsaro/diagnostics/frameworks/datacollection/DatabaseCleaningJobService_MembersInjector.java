/*
 * Fills the one injectable field of a DatabaseCleaningJobService with a JobSchedulerManager under
 * Dagger's MembersInjector contract. The instance method pulls a value from the stored Provider
 * and hands it to the static setter. Other code can also call that setter directly with a value it
 * already has.
 */
package com.valsaro.diagnostics.frameworks.datacollection;

import com.valsaro.diagnostics.frameworks.jobscheduler.JobSchedulerManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DatabaseCleaningJobService_MembersInjector implements MembersInjector<DatabaseCleaningJobService> {
  private final Provider<JobSchedulerManager> jobSchedulerManagerProvider;

  public DatabaseCleaningJobService_MembersInjector(
      Provider<JobSchedulerManager> jobSchedulerManagerProvider) {
    this.jobSchedulerManagerProvider = jobSchedulerManagerProvider;
  }

  public static MembersInjector<DatabaseCleaningJobService> create(
      Provider<JobSchedulerManager> jobSchedulerManagerProvider) {
    return new DatabaseCleaningJobService_MembersInjector(jobSchedulerManagerProvider);
  }

  @Override
  public void injectMembers(DatabaseCleaningJobService instance) {
    // get() is asked again on every injection, so whether services share one manager depends on
    // how the Provider is scoped.
    injectJobSchedulerManager(instance, jobSchedulerManagerProvider.get());
  }

  public static void injectJobSchedulerManager(DatabaseCleaningJobService instance,
      JobSchedulerManager jobSchedulerManager) {
    instance.jobSchedulerManager = jobSchedulerManager;
  }
}
