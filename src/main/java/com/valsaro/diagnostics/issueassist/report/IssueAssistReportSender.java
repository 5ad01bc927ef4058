package com.valsaro.diagnostics.issueassist.report;

import android.content.Context;

import com.valsaro.connector.DiagnosticsConnectionEventType;
import com.valsaro.pr.connectionsdk.sdk.NetworkResponse;
import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.exception.DiagnosticSdkException;
import com.valsaro.diagnostics.frameworks.iqtoggle.OptInStatus;
import com.valsaro.diagnostics.frameworks.report.ReportBuilder;
import com.valsaro.diagnostics.frameworks.report.ReportLogger;
import com.valsaro.diagnostics.frameworks.report.ReportSender;
import com.valsaro.diagnostics.frameworks.report.event.RequestBundleEnvelope;
import com.valsaro.diagnostics.frameworks.tmocommons.gson.GsonUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.telephony.SharedTelephonyManager;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Builds the Issue Assist bulk report and posts it. Stored events are deleted only after a
 * successful response.
 */
public class IssueAssistReportSender extends ReportSender {

    private static final String COMBINED_REPORT_JSON_FILE_SUFFIX = "POSTDATA_REPORT_JSON";

    @Inject
    public GsonUtils gsonUtils;

    @Inject
    public SharedTelephonyManager sharedTelephonyManager;

    @Inject
    public Context context;

    @Inject
    public OptInStatus optInStatus;

    /**
     * The success callback reads this field when it fires, not at send time. It therefore refers
     * to the bundle from the most recent upload call.
     */
    public IssueAssistReportBuilder.IssueAssistReportBundle report;

    public IssueAssistReportSender() {
        super(new ReportLogger(COMBINED_REPORT_JSON_FILE_SUFFIX));
        Injection.instance().getComponent().inject(this);
    }

    @NonNull
    private Consumer<Throwable> OnError() {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable t) {
                Timber.d("%s %s %s", "[event_time]", "Failed to send report, error", t.getMessage());
            }
        };
    }

    @NonNull
    private Consumer<NetworkResponse<String>> OnNext() {
        return new Consumer<NetworkResponse<String>>() {
            @Override
            public void accept(NetworkResponse<String> result) {
                // On a failed response nothing is deleted, so the events stay in storage.
                if (result.isSuccess()) {
                    Timber.d("%s %s", "[event_time]", "Report is sent successfully.");
                    if (report != null)
                        report.deleteData();
                } else {
                    Exception responseCodeException = new DiagnosticSdkException(result.getError() != null ? result.getError().getMessage() : "IA Unknown error");
                    Timber.d("%s %s", "[event_time]", responseCodeException);
                }
            }
        };
    }

    /**
     * Returns true only when a send was started, not when it succeeded. The outcome arrives later
     * through OnNext or OnError.
     */
    public boolean upload(boolean overrideDailyLimit) {

        // Each call makes a new builder, which re-reads the report configuration and re-queries
        // storage.
        IssueAssistReportBuilder builder = new IssueAssistReportBuilder();

        report = builder.getReportBundle();

        RequestBundleEnvelope requestBundleEnvelope = report.getReport(ReportBuilder.MODE.BULK);

        // An empty envelope is never sent. The checks below run in order, and the first one that
        // matches decides which reason is logged.
        if (!requestBundleEnvelope.isEmpty()) {
            if (!optInStatus.isDiagnosticsAllowed()) {
                Timber.d("%s %s", "[event_time]", "User is opted-out, don't upload post data report");
            } else if (sharedTelephonyManager.isInGsmRoaming()) {
                Timber.d("%s %s", "[event_time]", "User is in roaming, don't upload post data report");
            } else if (sharedTelephonyManager.getNetworkType() == 2) {
                Timber.d("%s %s", "[event_time]", "User is on 2G network, don't upload post data report");
            } else {
                Timber.d("%s %s", "[event_time]", "Uploading post data report");
                // overrideDailyLimit is passed unchanged to the base sender.
                sendToNetwork(ReportSender.IssueAssist_ModuleName, gsonUtils.toJson(requestBundleEnvelope), OnNext(), OnError(), overrideDailyLimit, DiagnosticsConnectionEventType.DIAGNOSTICS_DEFAULT);
                return true;
            }
        } else {
            Timber.d("%s %s", "[event_time]", "Report is empty. It will not be send");
        }
        return false;
    }
}
