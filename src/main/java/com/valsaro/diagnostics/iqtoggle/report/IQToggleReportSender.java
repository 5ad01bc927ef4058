/*
 * Posts each stored IQ toggle statistic as its own JSON report and deletes that row once the post
 * reports success. sendReport(Boolean) first checks the row count, then walks a closeable iterator
 * over all rows. Each row becomes an IQToggleState, is serialized with Gson, gets a deviceInfo
 * object added, and goes to the "ciq-sender" connector as an observable. Results arrive in RxJava
 * consumers: a success deletes the row and clears the first-launch preference, while a failed
 * response or an error leaves the row for a later call.
 */
package com.valsaro.diagnostics.iqtoggle.report;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.j256.ormlite.dao.CloseableIterator;
import com.valsaro.connector.CIQReportSenderConnector;
import com.valsaro.connector.ConnectionFactory;
import com.valsaro.connector.DiagnosticsConnectionEventType;
import com.valsaro.pr.connectionsdk.sdk.NetworkResponse;
import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;
import com.valsaro.diagnostics.exception.DiagnosticSdkException;
import com.valsaro.diagnostics.frameworks.report.ReportLogger;
import com.valsaro.diagnostics.frameworks.tmocommons.device.DeviceInfo;
import com.valsaro.diagnostics.frameworks.tmocommons.gson.GsonUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.ormlite.BaseModelStorageEventReasonEnum;
import com.valsaro.diagnostics.frameworks.tmocommons.parser.JsonBuilder;
import com.valsaro.diagnostics.frameworks.tmocommons.parser.JsonHelper;
import com.valsaro.diagnostics.frameworks.tmocommons.parser.exception.JsonHelperParseException;
import com.valsaro.diagnostics.iqtoggle.model.Statistic;
import com.valsaro.diagnostics.iqtoggle.storage.StatisticStorage;
import com.valsaro.myaccount.events.diagnostics.pojos.legacy.collector.postciqstate.IQToggleState;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

import timber.log.Timber;

public class IQToggleReportSender
{
    private static final String IQTOGGLE_REPORT_JSON_FILE_SUFFIX = "IQTOGGLE_REPORT_JSON";
    private static final String JSON_DEVICE_INFO_FIELD_NAME = "deviceInfo";
    private static final java.lang.String IQToggle_ModuleName = "IQToggle";
    /**
     * Built in the constructor rather than injected; the success callback of every post deletes
     * rows through it.
     */
    private StatisticStorage storage;
    @Inject public GsonUtils gsonUtils;
    @Inject public Context context;
    @Inject public ConnectionFactory connectionFactory;
    @Inject public DeviceInfo deviceInfo;

    @Inject
    public IQToggleReportSender()
    {
        // The component must fill the @Inject fields here, because the next line reads context.
        Injection.instance().getComponent().inject(this);
        storage = new StatisticStorage(context);
    }

    public void sendReport(Boolean uploadNow)
    {
        // An empty table is logged and left without opening an iterator or touching the network.
        if(storage.getStatisticCount() > 0) {
            CloseableIterator<Statistic> iterator = storage.getIteratorForAllEntries();
            postStatistics(iterator,uploadNow);
        } else {
            Timber.d("IQ Toggle Report is not sent as it is empty.");
        }
    }


    /**
     * The finally block closes the database iterator even when posting a row throws; rows after a
     * throwing row are not posted in that call.
     */
    private void postStatistics(final CloseableIterator<Statistic> iterator, Boolean uploadNow) {
        try {
            while(iterator.hasNext()) {
                postStatistic(iterator.next(), uploadNow);
            }
        } finally {
            if(iterator != null) {
                iterator.closeQuietly();
            }
        }
    }

    private void postStatistic(final Statistic statistic, Boolean uploadNow)
    {
        // Integer division by 1000 drops the remainder, e.g. a stored 123456789 is posted as
        // 123456.
        IQToggleState state = new IQToggleState()
                .withAllowDiagnostics(statistic.isDiagnosticAllow())
                .withAllowLocation(statistic.isLocationAllow())
                .withAllowOffer(statistic.isOffersAllow())
                .withTimestamp(statistic.getTimeStamp() / 1000);
        final String json = gsonUtils.toJson(state);

        // A new preferences object is made for each row and used only inside the success callback.
        final DiagnosticPreferences preferences = new DiagnosticPreferences();

        //send the statistic
        sendReport(json, new Consumer<NetworkResponse<String>>() {
            @Override
            public void accept(NetworkResponse<String> stringNetworkResponse) throws Exception {
                // A response that reports no success leaves the row for the next call.
                if (!stringNetworkResponse.isSuccess()) {
                    return;
                }
                Timber.i("report sent successfully");
                // Only the first successful post after the flag was set clears it; later successes
                // skip this step.
                if(preferences.isAppFirstTimeLaunch()){
                    // IQToggle report is sent successfully set the flag false in preference
                    preferences.setAppFirstTimeLaunch(false);
                }
                // Deletion by the generated id happens only here, so the error path also keeps the
                // row for the next run.
                storage.deleteById((long) statistic.getId(), BaseModelStorageEventReasonEnum.PeriodicCleanup);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // This consumer is not null, so it takes the place of the default OnError handler;
                // like that handler, it only logs.
                Timber.d("Report is not sent successfully. check the below error.");
                Timber.e(throwable);
            }
        }, uploadNow);
        Timber.i("sending IQToggleState %s", json);
    }

    /**
     * An empty JSON string returns before the connector is fetched, so neither consumer runs and
     * the row stays.
     */
    private void sendReport(String iqTogglePostString, Consumer onSuccess, Consumer onError, Boolean uploadNow)
    {
        DiagnosticsConnectionEventType reportSubmissionType = DiagnosticsConnectionEventType.POST_CIQ_STATE;
        ReportLogger logger = new ReportLogger(IQTOGGLE_REPORT_JSON_FILE_SUFFIX);
        if(TextUtils.isEmpty(iqTogglePostString))
        {
            return;
        }

        //Build Device Information Json
        String jsonWithDeviceInfoForCollector = iqTogglePostString;
        // If adding device info fails, the error is logged and the bare statistic JSON is sent
        // instead.
        try
        {
            jsonWithDeviceInfoForCollector = addDeviceInfo(iqTogglePostString);
        }
        catch (Exception ex)
        {
            Timber.e(ex);
        }
        addPayloadOnEventCollector(onSuccess, onError, uploadNow, reportSubmissionType, jsonWithDeviceInfoForCollector, logger);
    }

    private CIQReportSenderConnector addPayloadOnEventCollector(Consumer onSuccess, Consumer onError, Boolean uploadNow, @Nullable DiagnosticsConnectionEventType reportSubmissionType, String reportJSON, ReportLogger logger)
    {
        // The connector is looked up by key on every post; when the factory returns null, nothing
        // is sent and neither consumer is called.
        CIQReportSenderConnector ciqReportSenderConnector = (CIQReportSenderConnector) connectionFactory.getConnector("ciq-sender");
        if(ciqReportSenderConnector != null)
        {
            // A null consumer falls back to the OnNext or OnError handler, and both of those only
            // log.
            ciqReportSenderConnector.setPayload(reportJSON)
                    .setEventType(reportSubmissionType)
                    .setModuleName(IQToggle_ModuleName)
                    .setUploadNow(uploadNow)
                    .setReportLogger(logger)
                    .asObservable()
                    .subscribe(
                            onSuccess == null ? OnNext() : onSuccess,
                            onError == null ? OnError() : onError);
        }
        return ciqReportSenderConnector;
    }

    @NonNull
    private Consumer<Throwable> OnError()
    {
        return new Consumer<Throwable>()
            {
                @Override
                public void accept(Throwable throwable) throws Exception
                {
                    logReportSendFailure(throwable);
                }
            };
    }

    private void logReportSendFailure(@NonNull Throwable throwable)
    {
        Timber.d("Failed to send CIQ report, error %s", throwable.getMessage());
        Timber.e(throwable);
    }

    @NonNull
    private Consumer<NetworkResponse<String>> OnNext()
    {
        return new Consumer<NetworkResponse<String>>()
            {
                @Override
                public void accept(NetworkResponse<String> stringNetworkResponse) throws Exception
                {
                    if (stringNetworkResponse.isSuccess())
                    {
                        Timber.d("CIQ Report is sent successfully.");
                    }
                    else
                    {
                        // Uses the response's error message, or "Unknown error" when the response
                        // has none, so a failed response is logged the same way as a thrown error.
                        DiagnosticSdkException ex = new DiagnosticSdkException(stringNetworkResponse.getError() != null ? stringNetworkResponse.getError().getMessage() : "Unknown error");
                        logReportSendFailure(ex);
                    }
                }
            };
    }

    /**
     * Parses the report JSON, adds the injected DeviceInfo under "deviceInfo" and rebuilds the
     * string; a parse failure throws JsonHelperParseException, which sendReport catches.
     */
    private String addDeviceInfo(String reportString) throws JsonHelperParseException
    {
        JsonBuilder jsonBuilder = JsonHelper.getJsonBuilder(reportString);
        jsonBuilder.appendObject(JSON_DEVICE_INFO_FIELD_NAME, deviceInfo);
        return jsonBuilder.build();
    }
}
