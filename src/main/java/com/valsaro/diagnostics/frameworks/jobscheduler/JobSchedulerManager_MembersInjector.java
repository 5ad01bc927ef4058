/*
 * Sets jobIDUtil and context on an existing JobSchedulerManager, fetching one value from each
 * provider per injectMembers call. The static inject methods write each field directly and are
 * what JobSchedulerManager_Factory calls after construction. The scheduler field is final and
 * assigned in the constructor, so injecting a different context here leaves the scheduler handle
 * unchanged.
 */
package com.valsaro.diagnostics.frameworks.jobscheduler;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JobSchedulerManager_MembersInjector implements MembersInjector<JobSchedulerManager> {
    private final Provider<JobIDUtil> jobIDUtilProvider;
    private final Provider<Context> contextProvider;

    public JobSchedulerManager_MembersInjector(Provider<JobIDUtil> jobIDUtilProvider, Provider<Context> contextProvider) {
        this.jobIDUtilProvider = jobIDUtilProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public void injectMembers(JobSchedulerManager instance) {
        injectJobIDUtil(instance, jobIDUtilProvider.get());
        injectContext(instance, contextProvider.get());
    }

    public static MembersInjector<JobSchedulerManager> create(Provider<JobIDUtil> jobIDUtilProvider, Provider<Context> contextProvider) {
        return new JobSchedulerManager_MembersInjector(jobIDUtilProvider, contextProvider);
    }

    public static void injectJobIDUtil(JobSchedulerManager instance, JobIDUtil jobIDUtil) {
        instance.jobIDUtil = jobIDUtil;
    }

    public static void injectContext(JobSchedulerManager instance, Context context) {
        instance.context = context;
    }
}
