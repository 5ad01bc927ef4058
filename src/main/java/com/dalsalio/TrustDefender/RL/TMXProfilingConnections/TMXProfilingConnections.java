package com.dalsalio.TrustDefender.RL.TMXProfilingConnections;

import java.util.concurrent.TimeUnit;

/**
 * How the device profiling engine talks to its server: the timeout of one connection and how
 * often a failed one is tried again.
 */
public class TMXProfilingConnections {

    private long connectionTimeoutMillis = TimeUnit.SECONDS.toMillis(20);
    private int retryTimes;

    public TMXProfilingConnections setConnectionTimeout(int timeout, TimeUnit unit) {
        this.connectionTimeoutMillis = unit.toMillis(timeout);
        return this;
    }

    public TMXProfilingConnections setRetryTimes(int retryTimes) {
        this.retryTimes = retryTimes;
        return this;
    }

    public long getConnectionTimeoutMillis() {
        return connectionTimeoutMillis;
    }

    public int getRetryTimes() {
        return retryTimes;
    }
}
