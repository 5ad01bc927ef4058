/*
 * Runs the power cycle report as a scheduled job. onCreate injects the reporter, and onStartJob
 * hands the reporter two callbacks bound to the job's parameters. Whichever callback fires ends
 * the job.
 */
package com.valsaro.diagnostics.devicehealth.report;

import android.app.job.JobParameters;
import android.app.job.JobService;

import androidx.annotation.NonNull;

import com.valsaro.pr.connectionsdk.sdk.NetworkResponse;
import com.valsaro.diagnostics.dagger.Injection;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Use service to send device powercycle
 */
public class DevicePowerCycleReportJobService extends JobService {

    @Inject
    public DevicePowerCycleReporter devicePowerCycleReporter;

    /**
     * On failure the job is ended without asking for a retry, and then the error is logged.
     */
    @NonNull
    private Consumer<Throwable> OnError(final JobParameters params) {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                jobFinished(params, false);
                Timber.d("DevicePowerCycleReportJobService OnError :  %s", throwable);

            }
        };
    }

    /**
     * On a response the job is likewise ended without a reschedule; the response itself is not
     * inspected.
     */
    @NonNull
    private Consumer<NetworkResponse<String>> OnNext(final JobParameters params) {
        return new Consumer<NetworkResponse<String>>() {
            @Override
            public void accept(NetworkResponse<String> response) {
                jobFinished(params, false);
                Timber.d("DevicePowerCycleReportJobService OnNext : Report sent successfully");
            }
        };
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before onStartJob, which dereferences devicePowerCycleReporter.
        Injection.create(getApplicationContext()).getComponent().inject(this);
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        Timber.d("DevicePowerCycleReportJobService onStartJob");
        devicePowerCycleReporter.reportDevicePowerCycle(OnNext(params), OnError(params));
        // True tells the system the work continues asynchronously, so the job stays active until
        // one of the callbacks calls jobFinished.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        Timber.d("DevicePowerCycleReportJobService onStopJob");
        // False means the job is not rescheduled if the system stops it early.
        return false;
    }
}
