/*
 * Handles a service action by starting a report upload through the injected ReportUploader and
 * passing on whether the intent asked for an immediate upload. The shared injection component
 * fills both fields inside the constructor.
 */
package com.valsaro.diagnostics.devicehealth.intent.handler;

import android.content.Context;
import android.content.Intent;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.intent.ServiceAction;
import com.valsaro.diagnostics.devicehealth.report.ReportUploader;
import com.valsaro.diagnostics.frameworks.tmocommons.service.IServiceIntentHandler;

import javax.inject.Inject;

public class UploadReportsHandler implements IServiceIntentHandler<ServiceAction> {
    @Inject
    public Context context;

    @Inject
    public ReportUploader reportsUploader;

    @Inject
    public UploadReportsHandler() {
        Injection.instance().getComponent().inject(this);

    }

    @Override
    public void handleIntent(ServiceAction action, Intent intent) {
        // A missing uploadNow extra reads as false, so an intent without it leads to
        // uploadReports(false).
        boolean force = intent.getBooleanExtra("uploadNow", false);
        reportsUploader.uploadReports(force);
    }

    @Override
    public void dispose() {
    }
}
