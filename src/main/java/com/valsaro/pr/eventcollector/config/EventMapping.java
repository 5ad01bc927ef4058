/*
 * Holds one configuration pairing of an event-type pattern with a queue name, exposed both as
 * public fields and through plain getters and setters.
 */
package com.valsaro.pr.eventcollector.config;

public class EventMapping {
    public String eventTypePattern;
    public String queueName;

    public String getEventTypePattern() {
        return eventTypePattern;
    }

    public String getQueueName() {
        return queueName;
    }

    public void setEventTypePattern(String eventTypePattern) {
        this.eventTypePattern = eventTypePattern;
    }

    public void setQueueName(String queueName) {
        this.queueName = queueName;
    }
}
