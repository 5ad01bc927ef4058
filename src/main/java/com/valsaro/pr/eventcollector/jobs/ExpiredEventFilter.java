package com.valsaro.pr.eventcollector.jobs;

/**
 * How many events of one type (a glob such as "app.*") the database may keep.
 */
public class ExpiredEventFilter {

    public String filter;
    public int maxQueueLength;

    public ExpiredEventFilter(String filter, int maxQueueLength) {
        this.filter = filter;
        this.maxQueueLength = maxQueueLength;
    }
}
