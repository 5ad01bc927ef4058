package com.valsaro.connector;

import android.content.Context;

import androidx.annotation.Nullable;

import com.valsaro.pr.eventcollector.EventCollector;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Gives the diagnostics senders their connector by name: "report-sender", "ciq-sender" and
 * "db-flush-report-sender". All of them post through the event collector the app sets.
 */
@Singleton
public class ConnectionFactory {

    public static final String REPORT_SENDER = "report-sender";
    public static final String CIQ_SENDER = "ciq-sender";
    public static final String DB_FLUSH_REPORT_SENDER = "db-flush-report-sender";

    private final Context context;
    private volatile EventCollector eventCollector;

    @Inject
    public ConnectionFactory(Context context) {
        this.context = context;
    }

    public EventCollector getEventCollector() {
        return eventCollector;
    }

    public void setEventCollector(EventCollector eventCollector) {
        this.eventCollector = eventCollector;
    }

    /**
     * @return a new connector for the name, or null for an unknown name
     */
    @Nullable
    public Object getConnector(String name) {
        if (REPORT_SENDER.equals(name)) {
            return new DiagnosticsReportSenderConnector(this);
        } else if (CIQ_SENDER.equals(name)) {
            return new CIQReportSenderConnector(this);
        } else if (DB_FLUSH_REPORT_SENDER.equals(name)) {
            return new DatabaseFlushReportSenderConnector(this);
        }
        return null;
    }
}
