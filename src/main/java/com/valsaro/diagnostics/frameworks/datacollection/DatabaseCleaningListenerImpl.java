/*
 * Turns job scheduler callbacks into a full database clean and reschedule on the given Framework,
 * but only for the one job id it was built with. Every start and stop is logged at verbose level,
 * whatever the id.
 */
package com.valsaro.diagnostics.frameworks.datacollection;

import android.app.job.JobParameters;

import com.valsaro.diagnostics.frameworks.jobscheduler.IJobServiceListener;

import timber.log.Timber;

public class DatabaseCleaningListenerImpl implements IJobServiceListener {

    private int expectedJobId;
    private Framework framework;

    public DatabaseCleaningListenerImpl(int expectedJobId, Framework framework) {
        this.expectedJobId = expectedJobId;
        this.framework = framework;
    }

    private DatabaseCleaningListenerImpl() {
    }

    @Override
    public void jobStarted(JobParameters jobParameters) {
        // The JobScheduler is up. Respond by waking up and starting the data cleaning procedure along with scheduling the next one.
        if (jobParameters.getJobId() == expectedJobId && framework != null) {
            framework.cleanWholeDatabaseAndReschedule();
        }
        // Logged after the clean call returns, so it appears whether or not cleaning ran.
        Timber.v("DatabaseCleaningListenerImpl : jobStarted for jobId : %s", jobParameters.getJobId());
    }

    @Override
    public void jobStopped(JobParameters jobParameters) {
        Timber.v("DatabaseCleaningListenerImpl : jobStopped for jobId : %s", jobParameters.getJobId());
    }
}
