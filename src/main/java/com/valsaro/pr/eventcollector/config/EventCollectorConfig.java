package com.valsaro.pr.eventcollector.config;

import com.valsaro.pr.eventcollector.jobs.ExpiredEventFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * The collector's configuration, read by Gson from the server or from the collector_config.json
 * asset: which queue each event type (a glob such as "app.*") goes to, and each queue's limits and
 * endpoint.
 */
public class EventCollectorConfig {

    /**
     * No endpoint is known without a configuration; a queue with no endpointUrl sends nowhere.
     */
    public static final String DEFAULT_ANALYTICS_END_POINT = "";

    public List<EventMapping> eventMappings = new ArrayList<>();
    public List<Queue> queues = new ArrayList<>();
    public boolean keepAlive = false;
    public int envelopeSize = 50;
    public boolean sending = true;

    public List<EventMapping> getEventMappings() {
        return eventMappings != null ? eventMappings : new ArrayList<>();
    }

    public boolean getKeepAlive() {
        return keepAlive;
    }

    public int getEnvelopeSize() {
        return envelopeSize;
    }

    /**
     * Whether the collector may send events.
     */
    public boolean eventCollectorSending() {
        return sending;
    }

    /**
     * A configuration is usable when it maps at least one event type to a queue.
     */
    public boolean isValidConfig() {
        return eventMappings != null && !eventMappings.isEmpty() && queues != null && !queues.isEmpty();
    }

    /**
     * The queue of the first mapping whose pattern is [eventType] or matches it, or null.
     */
    public Queue getQueueForEventTypeStr(String eventType) {
        if (eventType == null) {
            return null;
        }
        for (EventMapping mapping : getEventMappings()) {
            String pattern = mapping.getEventTypePattern();
            if (pattern != null && (pattern.equals(eventType) || matches(pattern, eventType))) {
                return getQueue(mapping.getQueueName());
            }
        }
        return null;
    }

    /**
     * The endpoint of the queue that [eventType] goes to, or null.
     */
    public String getUrlForEventType(String eventType) {
        Queue queue = getQueueForEventTypeStr(eventType);
        return queue != null ? queue.getEndpointUrl() : null;
    }

    /**
     * One filter a mapping: its pattern and the length its queue allows.
     */
    public List<ExpiredEventFilter> getCurrentFilters() {
        List<ExpiredEventFilter> filters = new ArrayList<>();
        for (EventMapping mapping : getEventMappings()) {
            Queue queue = getQueue(mapping.getQueueName());
            if (queue != null && mapping.getEventTypePattern() != null) {
                filters.add(new ExpiredEventFilter(mapping.getEventTypePattern(), queue.getMaxQueueLength()));
            }
        }
        return filters;
    }

    private Queue getQueue(String name) {
        if (queues == null || name == null) {
            return null;
        }
        for (Queue queue : queues) {
            if (name.equals(queue.getName())) {
                return queue;
            }
        }
        return null;
    }

    // "*" in a pattern stands for any run of characters; everything else is literal.
    private static boolean matches(String pattern, String eventType) {
        StringBuilder regex = new StringBuilder();
        for (String part : pattern.split("\\*", -1)) {
            if (regex.length() > 0 || pattern.startsWith("*")) {
                regex.append(".*");
            }
            regex.append(java.util.regex.Pattern.quote(part));
        }
        return eventType.matches(regex.toString());
    }
}
