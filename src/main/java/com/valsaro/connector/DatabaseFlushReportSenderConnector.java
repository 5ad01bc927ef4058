package com.valsaro.connector;

import com.valsaro.diagnostics.frameworks.tmocommons.gson.GsonUtils;
import com.valsaro.myaccount.events.pojos.collector.event.ClientSideEvent;
import com.valsaro.pr.eventcollector.EventCollector;

/**
 * Sends the database-flushed events as client side events.
 */
public class DatabaseFlushReportSenderConnector extends BaseReportSenderConnector<ClientSideEvent, DatabaseFlushReportSenderConnector> {

    public DatabaseFlushReportSenderConnector(ConnectionFactory connectionFactory) {
        super(connectionFactory);
        eventType = DiagnosticsConnectionEventType.DATABASE_FLUSH;
    }

    @Override
    protected void post(EventCollector eventCollector, ClientSideEvent payload) {
        eventCollector.postEvent(payload);
    }

    @Override
    protected String describe(ClientSideEvent payload) {
        return new GsonUtils().toJson(payload);
    }
}
