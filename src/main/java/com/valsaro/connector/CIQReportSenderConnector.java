package com.valsaro.connector;

import com.valsaro.pr.eventcollector.EventCollector;

/**
 * Sends the CIQ (IQ toggle) state reports, filed under the module name.
 */
public class CIQReportSenderConnector extends BaseReportSenderConnector<String, CIQReportSenderConnector> {

    public CIQReportSenderConnector(ConnectionFactory connectionFactory) {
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
