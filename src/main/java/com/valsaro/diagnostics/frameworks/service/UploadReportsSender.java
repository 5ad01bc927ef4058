/*
 * Triggers three report uploads in a fixed order, all with the same uploadAll flag. First,
 * IQToggle work is enqueued for IQToggleJobIntentService. Next, HsReportModule uploads the HS
 * report. Last, a local broadcast asks for the IssueAssist upload. Both intents carry the flag in
 * an "uploadNow" extra. The job launcher is injected by the constructor's component call and again
 * by the factory.
 */
package com.valsaro.diagnostics.frameworks.service;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.service.JobIntentServiceLauncher;
import com.valsaro.diagnostics.hourlysnapshot.HsReportModule;
import com.valsaro.diagnostics.iqtoggle.report.IQToggleJobIntentService;

import javax.inject.Inject;

import timber.log.Timber;

public class UploadReportsSender {
    @Inject
    public JobIntentServiceLauncher jobIntentServiceLauncher;

    @Inject
    public UploadReportsSender() {
        Injection.instance().getComponent().inject(UploadReportsSender.this);
    }

    /**
     * The explicit class makes the intent go straight to IQToggleJobIntentService, and setPackage
     * keeps it inside this app.
     */
    private Intent getIntent(boolean uploadAll, Context context) {
        final String ACTION_SERVER_POST = "com.carrieriq.tmobile.IQToggle.action.SERVER_POST";
        Intent intent = new Intent(ACTION_SERVER_POST);
        intent.setPackage(context.getPackageName());
        intent.setClass(context, IQToggleJobIntentService.class);
        intent.putExtra("uploadNow", uploadAll);
        return intent;
    }

    private void uploadDcfHSReports(boolean uploadAll, Context context) {
        HsReportModule.uploadDcfReport(context, uploadAll);
    }

    private void uploadIQToggleReports(boolean uploadAll, Context context) {
        Intent intent = getIntent(uploadAll, context);
        jobIntentServiceLauncher.enqueueWork(intent, IQToggleJobIntentService.class);
        Timber.d("uploadIQToggleReports Job");
    }

    private void uploadIssueAssistReports(boolean uploadAll, Context context) {
        // Sent through LocalBroadcastManager, so only receivers registered in this app's process
        // for the "forceUploadPostdataReports" action get it.
        LocalBroadcastManager.getInstance(context).sendBroadcast(
                new Intent("forceUploadPostdataReports").putExtra("uploadNow", uploadAll));
    }

    public void uploadReports(boolean uploadAll, Context context) {
        Timber.d("Upload IQToggle reports");
        uploadIQToggleReports(uploadAll, context);
        Timber.d("[REPORT]: Upload new HS reports");
        uploadDcfHSReports(uploadAll, context);

        Timber.d("[REPORT]: Upload IssueAssist reports");
        uploadIssueAssistReports(uploadAll, context);
    }
}
