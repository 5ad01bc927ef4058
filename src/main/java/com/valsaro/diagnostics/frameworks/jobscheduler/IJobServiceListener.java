/*
 * Start and stop callbacks. JobSchedulerManager.notifyListeners picks which one runs using
 * JOB_STARTED; any other value counts as a stop.
 */
package com.valsaro.diagnostics.frameworks.jobscheduler;

import android.app.job.JobParameters;

public interface IJobServiceListener {

    public static final int JOB_STARTED = 1;
    public static final int JOB_STOPPED = 2;

    void jobStarted(JobParameters jobParameters);

    void jobStopped(JobParameters jobParameters);
}
