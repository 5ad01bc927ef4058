/*
 * Voice intent row that records a detailed call state and a call code. As a
 * LocationRefreshTrigger, it reports the call state as its cause. It asks for a location refresh
 * only when the state matches, ignoring case, one of four values: ENDED, INCOMING, ATTEMPTING or
 * SRVCC_STARTED.
 */
package com.valsaro.diagnostics.echolocate.voice.data;

import com.j256.ormlite.field.DatabaseField;
import com.valsaro.diagnostics.echolocate.location.LocationRefreshTrigger;
import com.valsaro.diagnostics.issueassist.oem.CallState;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.customer.VoiceCallDetailedStateEntryData;

/**
 * Summarized information for Detailed Call State.
 */
public class DetailedCallState extends BaseVoiceIntent implements LocationRefreshTrigger {

    /**
     * Stored as the call code for any row whose setCallCode was never called.
     */
    private static final String DEFAULT_CALL_CODE = "NA";
    public static final String SRVCC_STARTED = VoiceCallDetailedStateEntryData.CallState.SRVCC_STARTED.name();

    @DatabaseField
    private String callState;
    @DatabaseField
    private String callCode = DEFAULT_CALL_CODE;
    private boolean isRefreshLocationNeeded = false;


    public DetailedCallState() {
    }

    public String getCallCode() {
        return callCode;
    }

    public String getCallState() {
        return callState;
    }

    @Override
    public String getCause() {
        return callState;
    }

    @Override
    public boolean isRefreshLocationNeeded() {
        return isRefreshLocationNeeded;
    }

    public void setCallCode(String callCode) {
        this.callCode = callCode;
    }

    /**
     * Recomputes the flag on every call, so a later state outside the four values clears it. For
     * example, "ended" sets it to true, and null sets it to false because equalsIgnoreCase(null)
     * returns false.
     */
    public void setCallState(String callState) {
        this.callState = callState;
        isRefreshLocationNeeded = CallState.ENDED.name().equalsIgnoreCase(callState)
                || CallState.INCOMING.name().equalsIgnoreCase(callState)
                || CallState.ATTEMPTING.name().equalsIgnoreCase(callState)
                || SRVCC_STARTED.equalsIgnoreCase(callState);
    }

    public DetailedCallState(long timestamp) {
        super(timestamp);
    }
}
