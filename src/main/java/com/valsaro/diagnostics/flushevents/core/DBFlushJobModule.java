/*
 * Schedules and cancels one persisted, periodic JobScheduler job that runs DBFlushJobService. The
 * period comes from the configured DBFlushConfiguration hours; a zero, negative or unreadable
 * setting keeps the current interval, which starts at one day. Because the job id is fixed,
 * stopWorking cancels the job that startWorking scheduled, and scheduling again with that id
 * replaces the existing job.
 */
package com.valsaro.diagnostics.flushevents.core;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;

import com.valsaro.diagnostics.flushevents.model.DBFlushConfiguration;
import com.valsaro.diagnostics.flushevents.scheduler.DBFlushJobService;
import com.valsaro.diagnostics.frameworks.common.config.model.CombinedConfigurationException;
import com.valsaro.diagnostics.frameworks.common.config.model.ConfigurationStorage;

import timber.log.Timber;

public class DBFlushJobModule {

    // default: one day in milliseconds
    private long interval = 86400000L;
    private Context context;
    private JobScheduler jobScheduler;

    private int jobId;

    public DBFlushJobModule(Context context) {
        this.context = context;
        jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // The hash of the service class name is the same on every run, so cancel finds a job
        // scheduled in an earlier process.
        jobId = DBFlushJobService.class.getName().hashCode();
    }


    private long getInterval() {
        int periodic = 0;
        try {
            periodic = new ConfigurationStorage().getConfiguration(DBFlushConfiguration.class).getPeriodic();
        } catch (CombinedConfigurationException e) {
            Timber.e(e);
        }
        // Example: periodic 6 gives 6 * 3600000 = 21600000 ms; a configuration error leaves
        // periodic at 0, giving 0.
        return periodic * 3600000L; //convert periodic from hours to millis
    }

    private JobInfo getJobInfo() {

        // Configuration is read twice here; when it yields 0 or less, interval keeps its last
        // positive value (one day until a positive setting is seen), not a reset to the default.
        if (getInterval() > 0) {
            interval = getInterval();
        }

        JobInfo.Builder builder = new JobInfo.Builder(jobId,
                new ComponentName(context,
                        DBFlushJobService.class));
        builder.setPeriodic(interval);
        // Persisted jobs survive a device reboot.
        builder.setPersisted(true);
        return builder.build();
    }

    /**
     * schedule the periodic flush job
     */
    public void startWorking() {
        jobScheduler.schedule(getJobInfo());

    }

    /**
     * cancel the scheduled flush job
     */
    public void stopWorking() {

        jobScheduler.cancel(jobId);
    }
}
