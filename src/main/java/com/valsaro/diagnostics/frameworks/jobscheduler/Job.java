package com.valsaro.diagnostics.frameworks.jobscheduler;

import android.app.job.JobInfo;

/**
 * A job JobSchedulerManager has scheduled, kept by its id until it is cancelled or finished.
 */
public class Job {

    private final JobInfo jobInfo;

    public Job(JobInfo jobInfo) {
        this.jobInfo = jobInfo;
    }

    public JobInfo getJobInfo() {
        return jobInfo;
    }
}
