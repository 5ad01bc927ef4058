/*
 * Voice intent row that records a radio bearer handover state. As a LocationRefreshTrigger, it
 * reports that state as its cause and asks for a location refresh only when the state is
 * INTER_HO_STARTED, ignoring case.
 */
package com.valsaro.diagnostics.echolocate.voice.data;

import com.j256.ormlite.field.DatabaseField;
import com.valsaro.diagnostics.echolocate.location.LocationRefreshTrigger;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.customer.VoiceCallRadioBearerHandoverStateEntryData;

/**
 * Summarized information for Radio Bearer Handover State.
 */
public class RadioBearerHandoverState extends BaseVoiceIntent implements LocationRefreshTrigger {

    public static final String INTER_HO_STARTED = VoiceCallRadioBearerHandoverStateEntryData.RadioBearerHandoverState.INTER_HO_STARTED.name();

    @DatabaseField
    private String bearerHandoverState;
    /**
     * Not saved to the database. ORMLite does not call the setter when it loads a row, so a loaded
     * row reports false.
     */
    private boolean isRefreshLocationNeeded = false;


    public RadioBearerHandoverState() {
    }

    public String getBearerHandoverState() {
        return bearerHandoverState;
    }

    @Override
    public String getCause() {
        return bearerHandoverState;
    }

    @Override
    public boolean isRefreshLocationNeeded() {
        return isRefreshLocationNeeded;
    }

    /**
     * Every call resets the flag, so only the latest state counts. For example, "inter_ho_started"
     * sets it to true, while null or any other value sets it to false.
     */
    public void setBearerHandoverState(String bearerHandoverState) {
        this.bearerHandoverState = bearerHandoverState;
        isRefreshLocationNeeded = INTER_HO_STARTED.equalsIgnoreCase(bearerHandoverState);
    }

    public RadioBearerHandoverState(long timestamp) {
        super(timestamp);
    }
}
