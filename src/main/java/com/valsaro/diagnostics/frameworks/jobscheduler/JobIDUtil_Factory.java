/*
 * Supplies JobIDUtil for the dependency graph through one shared factory instance. Each get()
 * builds a new JobIDUtil, which needs no dependencies.
 */
package com.valsaro.diagnostics.frameworks.jobscheduler;

import dagger.internal.Factory;

public final class JobIDUtil_Factory implements Factory<JobIDUtil> {
    private static final JobIDUtil_Factory INSTANCE = new JobIDUtil_Factory();

    @Override
    public JobIDUtil get() {
        return newInstance();
    }

    public static JobIDUtil_Factory create() {
        return INSTANCE;
    }

    public static JobIDUtil newInstance() {
        return new JobIDUtil();
    }
}
