/*
 * Job service that accepts a configuration job but does no work: onStartJob returns false, which
 * tells the system the job is already finished.
 */
package com.valsaro.diagnostics.frameworks.common.config.manager;

import android.app.job.JobParameters;
import android.app.job.JobService;

import timber.log.Timber;

public class BaseConfigurationService extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        Timber.d("BaseConfigurationService onStartJob");
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        Timber.d("BaseConfigurationService onStopJob");
        // Returning true asks the system to reschedule a job that was stopped before it finished.
        return true;
    }
}
