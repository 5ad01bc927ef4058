/*
 * Callback that reports a successful diagnostics run for the given job.
 */
package com.valsaro.diagnostics.devicehealth.diagnostic;

import android.app.job.JobParameters;

public interface DiagnosticsJobStateListener {

    void onJobSuccessful(JobParameters jobParameters);
}
