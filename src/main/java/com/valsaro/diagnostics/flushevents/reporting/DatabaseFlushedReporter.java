/*
 * Wraps one flush event in a ClientSideEvent stamped with the event type, app version and current
 * time, and sends it through the connector registered as "db-flush-report-sender". The constructor
 * injects the connection factory and context itself, so a plain new instance is ready to use. Send
 * results are only logged and never returned to the caller, so sendEvent gives no sign of success
 * or failure.
 */
package com.valsaro.diagnostics.flushevents.reporting;

import android.content.Context;

import com.valsaro.connector.ConnectionFactory;
import com.valsaro.connector.DatabaseFlushReportSenderConnector;
import com.valsaro.connector.DiagnosticsConnectionEventType;
import com.valsaro.pr.connectionsdk.sdk.NetworkResponse;
import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.exception.DiagnosticSdkException;
import com.valsaro.diagnostics.frameworks.report.ReportLogger;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.PackageUtils;
import com.valsaro.myaccount.events.pojos.collector.event.ClientSideEvent;

import io.reactivex.functions.Consumer;

import java.util.Date;

import javax.inject.Inject;

import timber.log.Timber;

public class DatabaseFlushedReporter {

    public static final DiagnosticsConnectionEventType eventType = DiagnosticsConnectionEventType.DATABASE_FLUSH;
    /**
     * Used both as the ReportLogger file suffix and as the prefix of the success log line.
     */
    private static final String DB_FLUSH_FILE_SUFFIX = "db_flush";

    @Inject
    public ConnectionFactory connectionFactory;

    @Inject
    public Context context;

    @Inject
    public DatabaseFlushedReporter() {
        // Injects into this object right away, which is why DBFlushWorker can create reporters
        // with new instead of getting them from the graph.
        Injection.instance().getComponent().inject(this);
    }

    private void logReportSendFailure(final Throwable throwable) {
        Timber.d("Failed to send report, error %s", throwable.getMessage());
        Timber.e(throwable);
    }

    public void sendEvent(DatabaseFlushedEventDataModel event) {
        // The cast expects the factory to map this key to a DatabaseFlushReportSenderConnector; a
        // connector of any other type throws ClassCastException here.
        DatabaseFlushReportSenderConnector connector = (DatabaseFlushReportSenderConnector)
                this.connectionFactory.getConnector("db-flush-report-sender");

        ClientSideEvent clientSideEvent = new ClientSideEvent()
                .withEventData(event)
                .withEventType(eventType.getEventType())
                .withClientVersion(PackageUtils.getApplicationVersionName(context))
                .withTimestamp(new Date());

        // With no connector under the key, the event is built but dropped without any log.
        if (connector != null) {
            connector
                    .setPayload(clientSideEvent)
                    .setReportLogger(new ReportLogger(DB_FLUSH_FILE_SUFFIX))
                    .asObservable()
                    .subscribe(new Consumer<NetworkResponse<String>>() {
                        @Override
                        public void accept(NetworkResponse<String> response) {
                            // A failed response becomes a DiagnosticSdkException carrying the
                            // error's message, or "Unknown error" when there is none, so both
                            // failure paths share one logging method.
                            if (response.isSuccess()) {
                                Timber.d("%s Report is sent successfully.", DB_FLUSH_FILE_SUFFIX);
                            } else
                                logReportSendFailure(new DiagnosticSdkException(response.getError() != null ? response.getError().getMessage() : "Unknown error"));

                        }

                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            logReportSendFailure(throwable);
                        }

                    });
        }
    }
}
