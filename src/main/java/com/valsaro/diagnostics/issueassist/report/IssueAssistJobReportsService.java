/*
 * Runs a scheduled issue-assist upload as a JobService. onCreate injects the preferences and the
 * sync manager and builds a sender. Each job start uploads, stamps the sync time and schedules the
 * next sync.
 */
package com.valsaro.diagnostics.issueassist.report;

import android.app.job.JobParameters;
import android.app.job.JobService;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;
import com.valsaro.diagnostics.issueassist.upload.DataSyncManager;

import javax.inject.Inject;

public class IssueAssistJobReportsService extends JobService {

    private IssueAssistReportSender issueAssistReportSender;

    @Inject
    public DiagnosticPreferences diagnosticPreferences;

    @Inject
    public DataSyncManager dataSyncManager;

    @Override
    public void onCreate() {
        super.onCreate();
        Injection.create(getApplicationContext()).getComponent().inject(IssueAssistJobReportsService.this);
        issueAssistReportSender = new IssueAssistReportSender();
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        issueAssistReportSender.upload(false);
        diagnosticPreferences.saveLastDataSyncTimestamp(System.currentTimeMillis());

        if (dataSyncManager != null) {
            dataSyncManager.scheduleNextDataSync(true);
        }
        // Returning false tells JobScheduler the job is finished, so all of its work must be done
        // before this returns.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning true asks JobScheduler to reschedule the job if it is stopped early.
        return true;
    }
}
