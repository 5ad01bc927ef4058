/*
 * Android JobService that does no cleaning itself: it injects a JobSchedulerManager in onCreate
 * and forwards each start and stop of its job to that manager's listeners, passing 1 for start and
 * 2 for stop.
 */
package com.valsaro.diagnostics.frameworks.datacollection;

import android.app.job.JobParameters;
import android.app.job.JobService;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.frameworks.jobscheduler.JobSchedulerManager;

import javax.inject.Inject;

public class DatabaseCleaningJobService extends JobService {

    @Inject
    public JobSchedulerManager jobSchedulerManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection has to finish here, before the system calls onStartJob or onStopJob, since
        // both read the injected field.
        Injection.create(getApplicationContext()).getComponent().inject(this);
    }

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        jobSchedulerManager.notifyListeners(jobParameters, 1);
        // returning false means "job already got completed"
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        jobSchedulerManager.notifyListeners(jobParameters, 2);
        // returning true means "job needs to be re-scheduled"
        return true;
    }

}
