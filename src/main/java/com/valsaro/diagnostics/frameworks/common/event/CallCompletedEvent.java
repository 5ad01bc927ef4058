package com.valsaro.diagnostics.frameworks.common.event;

import com.valsaro.diagnostics.devicehealth.event.AbstractEvent;
import com.valsaro.diagnostics.frameworks.tmocommons.event.HandlingThread;
import com.valsaro.diagnostics.frameworks.tmocommons.event.ThreadType;

/**
 * Submitted when a voice call ends: when it started and how long it lasted (ms).
 */
@HandlingThread(ThreadType.CALLING)
public class CallCompletedEvent extends AbstractEvent {

    private final long callStartTime;
    private final long callDuration;

    public CallCompletedEvent(long callStartTime, long callDuration) {
        this.callStartTime = callStartTime;
        this.callDuration = callDuration;
    }

    public long getCallStartTime() {
        return callStartTime;
    }

    public long getCallDuration() {
        return callDuration;
    }
}
