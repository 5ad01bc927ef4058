package com.valsaro.connector;

import com.valsaro.diagnostics.frameworks.report.ReportLogger;
import com.valsaro.pr.connectionsdk.sdk.NetworkResponse;
import com.valsaro.pr.connectionsdk.sdk.exception.ConnectionSdkException;
import com.valsaro.pr.eventcollector.EventCollector;

import io.reactivex.Observable;

/**
 * Hands one diagnostics payload to the event collector, which queues it for the server. The
 * observable emits one response: success once the payload is queued, an error response when no
 * event collector is set.
 */
public abstract class BaseReportSenderConnector<P, C extends BaseReportSenderConnector<P, C>> {

    private final ConnectionFactory connectionFactory;
    protected P payload;
    protected DiagnosticsConnectionEventType eventType = DiagnosticsConnectionEventType.DIAGNOSTICS_DEFAULT;
    protected String moduleName;
    protected boolean uploadNow;
    protected ReportLogger reportLogger;

    protected BaseReportSenderConnector(ConnectionFactory connectionFactory) {
        this.connectionFactory = connectionFactory;
    }

    @SuppressWarnings("unchecked")
    private C self() {
        return (C) this;
    }

    public C setPayload(P payload) {
        this.payload = payload;
        return self();
    }

    public C setEventType(DiagnosticsConnectionEventType eventType) {
        if (eventType != null) {
            this.eventType = eventType;
        }
        return self();
    }

    public C setModuleName(String moduleName) {
        this.moduleName = moduleName;
        return self();
    }

    public C setUploadNow(Boolean uploadNow) {
        this.uploadNow = Boolean.TRUE.equals(uploadNow);
        return self();
    }

    public C setReportLogger(ReportLogger reportLogger) {
        this.reportLogger = reportLogger;
        return self();
    }

    protected abstract void post(EventCollector eventCollector, P payload);

    protected abstract String describe(P payload);

    public Observable<NetworkResponse<String>> asObservable() {
        return Observable.fromCallable(() -> {
            EventCollector eventCollector = connectionFactory.getEventCollector();
            if (eventCollector == null || payload == null) {
                ConnectionSdkException error = new ConnectionSdkException(
                        eventCollector == null ? "no event collector set" : "no payload");
                if (reportLogger != null) {
                    reportLogger.saveReportDataToFile(payload != null ? describe(payload) : "", error);
                }
                return NetworkResponse.<String>error(error);
            }
            post(eventCollector, payload);
            if (uploadNow) {
                EventCollector.tickleEventCollector();
            }
            if (reportLogger != null) {
                reportLogger.saveReportDataToFile(describe(payload), true);
            }
            return NetworkResponse.success(eventType.getEventType());
        });
    }
}
