/*
 * Uploads diagnostic JSON payloads. sendToNetwork drops empty payloads and does nothing unless the
 * opt-in status allows diagnostics. It then adds the injected DeviceInfo under a deviceInfo key
 * and hands the result to the report-sender connector from the ConnectionFactory. The connector is
 * configured with the module name, event type, upload flag and the ReportLogger given at
 * construction. Its observable is subscribed with the caller's consumers, or with default
 * consumers that log failures through Timber for any that are null. All injected fields are filled
 * in the constructor before the logger is stored.
 */
package com.valsaro.diagnostics.frameworks.report;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsaro.connector.ConnectionFactory;
import com.valsaro.connector.DiagnosticsConnectionEventType;
import com.valsaro.connector.DiagnosticsReportSenderConnector;
import com.valsaro.pr.connectionsdk.sdk.NetworkResponse;
import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.exception.DiagnosticSdkException;
import com.valsaro.diagnostics.frameworks.iqtoggle.OptInStatus;
import com.valsaro.diagnostics.frameworks.tmocommons.device.DeviceInfo;
import com.valsaro.diagnostics.frameworks.tmocommons.parser.JsonBuilder;
import com.valsaro.diagnostics.frameworks.tmocommons.parser.JsonHelper;
import com.valsaro.diagnostics.frameworks.tmocommons.parser.exception.JsonHelperParseException;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

import timber.log.Timber;

public class ReportSender {

    private static final String JSON_DEVICE_INFO_FIELD_NAME = "deviceInfo";

    public static String DeviceInfo_ModuleName = "Device Info";

    public static String HourlySnapShot_ModuleName = "Hourly SnapShot";

    public static String LPR_ModuleName = "LPR";

    public static String IssueAssist_ModuleName = "POSTDATA";

    @Inject
    public OptInStatus optInStatus;

    @Inject
    public Context context;

    @Inject
    public ConnectionFactory connectionFactory;

    @Inject
    public DeviceInfo deviceInfo;

    private final ReportLogger reportLogger;


    public ReportSender(ReportLogger reportLogger) {
        Injection.instance().getComponent().inject(this);
        this.reportLogger = reportLogger;
    }


    @NonNull
    private Consumer<Throwable> OnError() {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                logReportSendFailure(throwable);
            }
        };
    }

    @NonNull
    private Consumer<NetworkResponse<String>> OnNext() {
        return new Consumer<NetworkResponse<String>>() {
            @Override
            public void accept(NetworkResponse<String> response) {
                if (response.isSuccess()) {
                    Timber.d("Report is sent successfully.");
                } else {
                    // A failed response is turned into a DiagnosticSdkException that carries the
                    // response error's message, or "Unknown error" when there is no error object.
                    // This way both failure paths are logged the same way.
                    logReportSendFailure(new DiagnosticSdkException(response.getError() != null ? response.getError().getMessage() : "Unknown error"));
                }
            }
        };
    }


    @Nullable
    public DiagnosticsReportSenderConnector sendToNetwork(String moduleName, String payload, Consumer onNext, Consumer onError, Boolean uploadNow, @Nullable DiagnosticsConnectionEventType type) {
        if (TextUtils.isEmpty(payload)) {
            return null;
        }

        if (!optInStatus.isDiagnosticsAllowed()) {
            return null;
        }

        String modifiedPayload = "";
        // Any failure while adding the device info is logged here and does not reach the caller.
        try {
            modifiedPayload = addDeviceInfo(payload);
        } catch (Exception ex) {
            Timber.e(ex);
        }

        return addPayloadOnEventCollector(moduleName, onNext, onError, uploadNow, type, modifiedPayload);
    }


    private String addDeviceInfo(String payLoad) throws JsonHelperParseException {
        JsonBuilder json = JsonHelper.getJsonBuilder(payLoad);
        json.appendObject(JSON_DEVICE_INFO_FIELD_NAME, deviceInfo);
        return json.build();
    }

    @Nullable
    private DiagnosticsReportSenderConnector addPayloadOnEventCollector(String moduleName, Consumer onNext, Consumer onError, Boolean uploadNow, @Nullable DiagnosticsConnectionEventType type, String modifiedPayload) {
        // The factory must return a DiagnosticsReportSenderConnector or null for "report-sender";
        // any other type makes this cast throw ClassCastException.
        DiagnosticsReportSenderConnector connector = (DiagnosticsReportSenderConnector) connectionFactory.getConnector("report-sender");
        if (connector != null) {
            // Subscribing starts the connector's work. A null onNext or onError falls back to the
            // defaults built by OnNext and OnError.
            connector.setPayload(modifiedPayload).setEventType(type)
                    .setModuleName(moduleName)
                    .setUploadNow(uploadNow)
                    .setReportLogger(reportLogger)
                    .asObservable().subscribe(onNext != null ? onNext : OnNext(), onError != null ? onError : OnError());
        }

        return connector;
    }

    private void logReportSendFailure(Throwable throwable) {
        Timber.d("Failed to send report, error %s", throwable.getMessage());
        Timber.e(throwable);
    }
}
