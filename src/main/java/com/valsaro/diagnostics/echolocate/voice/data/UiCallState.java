/*
 * Voice intent row that stores a UI call state string as given. Unlike DetailedCallState, it does
 * not trigger a location refresh.
 */
package com.valsaro.diagnostics.echolocate.voice.data;

import com.j256.ormlite.field.DatabaseField;

/**
 * Summarized information for UI Call State.
 */
public class UiCallState extends BaseVoiceIntent {

    @DatabaseField
    private String callState;

    public UiCallState() {
    }

    public String getCallState() {
        return callState;
    }

    public void setCallState(String callState) {
        this.callState = callState;
    }

    public UiCallState(long timestamp) {
        super(timestamp);
    }
}
