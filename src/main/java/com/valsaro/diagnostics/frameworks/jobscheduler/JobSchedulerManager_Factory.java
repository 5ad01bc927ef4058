/*
 * Builds JobSchedulerManager for the dependency graph. get() runs the no-argument constructor,
 * which injects through the app component and takes the JobScheduler from the context, then sets
 * jobIDUtil and context again from the two providers. The scheduler is not re-read afterwards, so
 * it stays tied to the context seen during construction. create wraps the providers, and
 * newInstance only constructs.
 */
package com.valsaro.diagnostics.frameworks.jobscheduler;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JobSchedulerManager_Factory implements Factory<JobSchedulerManager> {
    private final Provider<JobIDUtil> jobIDUtilProvider;
    private final Provider<Context> contextProvider;

    public JobSchedulerManager_Factory(Provider<JobIDUtil> jobIDUtilProvider, Provider<Context> contextProvider) {
        this.jobIDUtilProvider = jobIDUtilProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public JobSchedulerManager get() {
        JobSchedulerManager instance = newInstance();
        JobSchedulerManager_MembersInjector.injectJobIDUtil(instance, jobIDUtilProvider.get());
        JobSchedulerManager_MembersInjector.injectContext(instance, contextProvider.get());
        return instance;
    }

    public static JobSchedulerManager_Factory create(Provider<JobIDUtil> jobIDUtilProvider, Provider<Context> contextProvider) {
        return new JobSchedulerManager_Factory(jobIDUtilProvider, contextProvider);
    }

    public static JobSchedulerManager newInstance() {
        return new JobSchedulerManager();
    }
}
