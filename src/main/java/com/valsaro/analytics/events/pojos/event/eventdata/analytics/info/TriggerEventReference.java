/*
 * Points to another event by its client_event_id and event_type. InfoObjectEvent passes it to its
 * superclass through withTriggerEventReference.
 */
package com.valsaro.analytics.events.pojos.event.eventdata.analytics.info;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TriggerEventReference {
    /**
     * Both fields are plain strings, and nothing checks that the referenced id exists or matches
     * the given type.
     */
    @SerializedName("client_event_id")
    @Expose
    private String clientEventId;
    @SerializedName("event_type")
    @Expose
    private String eventType;

    public String getClientEventId() {
        return clientEventId;
    }

    public void setClientEventId(String clientEventId) {
        this.clientEventId = clientEventId;
    }

    /**
     * Returns this, so a reference can be built in one chain before it is handed over.
     */
    public TriggerEventReference withClientEventId(String clientEventId) {
        this.clientEventId = clientEventId;
        return this;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public TriggerEventReference withEventType(String eventType) {
        this.eventType = eventType;
        return this;
    }
}
