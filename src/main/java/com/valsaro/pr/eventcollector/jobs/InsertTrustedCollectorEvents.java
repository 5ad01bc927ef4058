/*
 * Collects ClientSideEvent objects in a list through addEvent, then inserts them with
 * AddEventJob's runJob logic under its own name and job id.
 */
package com.valsaro.pr.eventcollector.jobs;

import com.valsaro.myaccount.events.pojos.collector.event.ClientSideEvent;
import com.valsaro.pr.eventcollector.config.EventCollectorConfig;

import java.util.ArrayList;

public class InsertTrustedCollectorEvents extends AddEventJob {

    /**
     * This constructor keeps AddEventJob's name and job id and leaves the config unset, so
     * setConfiguration must be called before runJob.
     */
    public InsertTrustedCollectorEvents() {
       super();
       clientSideEvents = new ArrayList<>();
    }

    public InsertTrustedCollectorEvents(EventCollectorConfig config) {
        super(config);
        name = "InsertTrustedCollectorEvents";
        jobId = INSERT_TC_ZIPKIN_EVENTS;
        eventCollectorConfig = config;
        clientSideEvents = new ArrayList<>();
    }

    public void addEvent(ClientSideEvent clientSideEvent) {
        clientSideEvents.add(clientSideEvent);
    }

    public void clearEvents() { clientSideEvents.clear(); }

    public boolean hasEvents() {
        return((clientSideEvents != null) && (clientSideEvents.size() > 0));
    }

    public void setConfiguration(EventCollectorConfig collectorConfig) {
        eventCollectorConfig = collectorConfig;
    }

}
