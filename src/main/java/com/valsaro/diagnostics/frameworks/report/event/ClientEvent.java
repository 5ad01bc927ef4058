/*
 * A client event that adds an event-data object to the base timestamp and type. Every constructor
 * writes the imeiSV value into that data through setImeisvSvn.
 */
package com.valsaro.diagnostics.frameworks.report.event;

import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.BaseEventData;

public class ClientEvent extends ClientEventBase {

    public ClientEvent(String timestamp, String eventType, String imeiSV) {
        this(timestamp, eventType, imeiSV, new BaseEventData());
    }

    /**
     * event_data must not be null here, because setImeisvSvn is called on it straight away.
     */
    public ClientEvent(String timestamp, String eventType, String imeiSV, BaseEventData event_data) {
        super(timestamp, eventType);
        this.event_data = event_data;
        this.event_data.setImeisvSvn(imeiSV);
    }

    public ClientEvent(String timestamp, String eventType, String clientVersion, String imeiSV, BaseEventData event_data) {
        super(timestamp, eventType, clientVersion);
        this.event_data = event_data;
        this.event_data.setImeisvSvn(imeiSV);
    }

    public BaseEventData event_data;

    /**
     * Equality and the hash use only event_data, so two events that differ only in timestamp, type
     * or client version are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ClientEvent event = (ClientEvent) o;

        return event_data != null ? event_data.equals(event.event_data) : event.event_data == null;
    }

    @Override
    public int hashCode() {
        return event_data != null ? event_data.hashCode() : 0;
    }
}
