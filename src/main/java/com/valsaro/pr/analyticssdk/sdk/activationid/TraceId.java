package com.valsaro.pr.analyticssdk.sdk.activationid;

import androidx.annotation.NonNull;

import java.util.UUID;

/**
 * This class is used to capture and save UUID values in SDK. It is a singleton class.
 */
public class TraceId {

    /**
     * Volatile, so a trace UUID set on one thread is seen by readers on other threads.
     */
    private volatile UUID trace_id = null;

    private static volatile TraceId traceId = null;

    public static TraceId getInstance() {
        if (traceId == null) {
            synchronized (TraceId.class) {
                traceId = new TraceId();
            }
        }
        return traceId;
    }

    /**
     * Returns null until setTraceId has been called.
     */
    public UUID getTraceId() {
        return trace_id;
    }

    public void setTraceId(@NonNull UUID trace_id) {
        this.trace_id = trace_id;
    }
}
