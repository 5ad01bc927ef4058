package com.valsaro.pr.eventcollector.config;

/**
 * A plain holder of per-queue settings. The jobs read maxAge and maxQueueLength to trim the event
 * database.
 */
@SuppressWarnings("unused")
public class Queue {

    /**
     * The name of the queue.
     */
    public String name;

    /**
     * The maximum age of an event in the corresponding queue before the event is removed.
     */
    public int maxAge;

    /**
     * The maximum number of events that may be in the corresponding queue.
     */
    public int maxQueueLength;

    /**
     * No comment or shown code defines the unit or use of this value.
     */
    public int collectionDuration;

    /**
     * The endpoint URL that is used to send events in this corresponding queue.
     */
    public String endpointUrl;

    public int getCollectionDuration() {
        return collectionDuration;
    }

    public String getEndpointUrl() {
        return endpointUrl;
    }

    public int getMaxAge() {
        return maxAge;
    }

    public int getMaxQueueLength() {
        return maxQueueLength;
    }

    public String getName() {
        return name;
    }

    public void setCollectionDuration(int collectionDuration) {
        this.collectionDuration = collectionDuration;
    }

    public void setEndpointUrl(String endpointUrl) {
        this.endpointUrl = endpointUrl;
    }

    public void setMaxAge(int maxAge) {
        this.maxAge = maxAge;
    }

    public void setMaxQueueLength(int maxQueueLength) {
        this.maxQueueLength = maxQueueLength;
    }

    public void setName(String name) {
        this.name = name;
    }
}
