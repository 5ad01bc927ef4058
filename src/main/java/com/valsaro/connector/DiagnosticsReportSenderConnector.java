package com.valsaro.connector;

import com.valsaro.pr.eventcollector.EventCollector;

/**
 * Sends the diagnostics reports (JSON request bundles), filed under the module name.
 */
public class DiagnosticsReportSenderConnector extends BaseReportSenderConnector<String, DiagnosticsReportSenderConnector> {

    public DiagnosticsReportSenderConnector(ConnectionFactory connectionFactory) {
        super(connectionFactory);
    }

    @Override
    protected void post(EventCollector eventCollector, String payload) {
        eventCollector.postJsonEvent(moduleName != null ? moduleName : eventType.getEventType(), payload);
    }

    @Override
    protected String describe(String payload) {
        return payload;
    }
}
