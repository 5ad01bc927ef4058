/*
 * Turns a finished diagnostics run into a server report and queues its upload. processToReports
 * builds a ReportWriter for the given configuration and then calls processToServerReport, which
 * checks two gates: the run's own upload flag and the enabled flag of the DD report in the reports
 * configuration. Only when both pass does the writer save the server report and an upload intent
 * get enqueued on TaskServiceQueue. The writer is disposed once that step returns.
 */
package com.valsaro.diagnostics.devicehealth.diagnostic;

import android.content.Context;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.intent.DiagnosticsIntentFactory;
import com.valsaro.diagnostics.devicehealth.report.IReportWriter;
import com.valsaro.diagnostics.devicehealth.report.ReportWriter;
import com.valsaro.diagnostics.devicehealth.report.exception.ReportException;
import com.valsaro.diagnostics.devicehealth.service.JobIntentServiceLauncher;
import com.valsaro.diagnostics.devicehealth.service.TaskServiceQueue;
import com.valsaro.diagnostics.devicehealth.storage.ReportStorage;
import com.valsaro.diagnostics.frameworks.configurations.DeviceDiagnosticConfiguration;
import com.valsaro.diagnostics.frameworks.service.StartService;
import com.valsaro.diagnostics.reports.DiagnosticSDKReports;
import com.valsaro.diagnostics.reports.ReportsConfigurationManager;
import com.valsaro.diagnostics.reports.model.Report;

import javax.inject.Inject;

import timber.log.Timber;

public final class DiagnosticsProcessor {

    @Inject
    public Context context;

    @Inject
    public StartService startService;

    @Inject
    public ReportStorage reportStorage;

    @Inject
    public DiagnosticsIntentFactory diagnosticsIntentFactory;

    @Inject
    public JobIntentServiceLauncher jobIntentServiceLauncher;

    @Inject
    public ReportsConfigurationManager reportsConfigurationManager;

    /**
     * Replaced on every processToReports call. prepareServerReportForUploading reads this field,
     * so it depends on processToReports having set it first.
     */
    private IReportWriter writer;

    /**
     * The injection component fills the public fields during construction, so they are set before
     * any method runs.
     */
    public DiagnosticsProcessor() {
        Injection.instance().getComponent().inject(this);
    }

    private void initServerReportUpload(@NonNull IDiagnostics diagnostics) {
        // If saving throws ReportException, the enqueue is skipped and the error is only logged;
        // nothing is rethrown to the caller.
        try {
            prepareServerReportForUploading(diagnostics);
            jobIntentServiceLauncher.enqueueWork(diagnosticsIntentFactory.newUploadReportsQueueIntent(diagnostics.uploadNow()),
                    TaskServiceQueue.class);
        } catch (ReportException e) {
            Timber.e(e);
        }
    }

    private boolean isDiagnosticReportEnabledinConfiguration() {
        // Defaults to enabled. A missing DD report entry, or any exception during the lookup,
        // leaves flag true, so upload goes ahead unless the configuration returns false.
        boolean flag = true;
        try {
            Report report = reportsConfigurationManager.getReportBasedOnName(DiagnosticSDKReports.DD_REPORT.getReportName());
            if (report != null) {
                flag = report.getEnabled();
            }
        } catch (Exception e) {
            Timber.e(e.getMessage());
        }

        return flag;
    }

    private void prepareServerReportForUploading(@NonNull IDiagnostics diagnostics) throws ReportException {
        writer.saveServerReport(diagnostics);
    }

    private void processToServerReport(@NonNull IDiagnostics diagnostics) {
        // The run's upload flag is checked first, so the configuration lookup is skipped when the
        // run is not meant to upload.
        if (diagnostics.shouldUploadToServer() && isDiagnosticReportEnabledinConfiguration()) {
            initServerReportUpload(diagnostics);
        } else {
            Timber.w("server report mustn't be saved or DD report disabled in configuration");
        }
    }

    public void processToReports(@NonNull IDiagnostics diagnostics, DeviceDiagnosticConfiguration configuration) {
        writer = new ReportWriter(context, reportStorage, configuration);
        processToServerReport(diagnostics);
        writer.dispose();
    }
}
