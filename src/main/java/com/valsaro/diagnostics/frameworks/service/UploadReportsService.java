/*
 * Background work handler that uploads reports when a network is available and otherwise records
 * that an upload retry is needed. Its dependencies are injected in onCreate, before any work is
 * handled. onHandleWork reads the "uploadNow" extra and passes it to UploadReportsSender.
 */
package com.valsaro.diagnostics.frameworks.service;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.DiagnosticsBaseJobIntentService;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;
import com.valsaro.diagnostics.frameworks.tmocommons.network.CommonNetworkUtils;

import javax.inject.Inject;

import timber.log.Timber;

public class UploadReportsService extends DiagnosticsBaseJobIntentService {

    @Inject
    public DiagnosticPreferences diagnosticPreferences;

    @Inject
    public Context context;

    @Inject
    public CommonNetworkUtils commonNetworkUtils;

    @Inject
    public UploadReportsSender uploadReportsSender;

    @Override
    public void onCreate() {
        super.onCreate();
        // The injected fields stay null until this line, so it follows super.onCreate and must run
        // before onHandleWork uses them.
        Injection.create(getApplicationContext()).getComponent().inject(UploadReportsService.this);
    }

    @Override
    public void onHandleWork(@NonNull Intent intent) {

        if (intent == null) {
            Timber.i("Intent is null");
            return;
        }

        Context context = getApplicationContext();

        // A missing extra reads as false.
        Boolean uploadAll = intent.getBooleanExtra("uploadNow", false);

        // Either mobile data or Wi-Fi is enough; the retry flag is cleared only after
        // uploadReports returns, so an exception thrown there leaves the flag as it was.
        if (commonNetworkUtils.isDataConnectionAvailable(context)
                || commonNetworkUtils.isWiFiConnected(context)) {
            uploadReportsSender.uploadReports(uploadAll, context);
            diagnosticPreferences.clearUploadRetry();
        } else {
            Timber.i("[REPORT]: Network not available. Set 24h period for upload retry");
            diagnosticPreferences.setUploadRetryNeeded();
        }
    }
}
