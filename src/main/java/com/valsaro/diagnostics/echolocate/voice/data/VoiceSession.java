/*
 * Persists, through ORMLite annotations, one row per call holding the call ID, call number, device
 * make and model, software version, network MCC and MNC, and an ended flag, each reached through
 * plain getters and setters. The voice intent handlers query rows by the CallId column to find an
 * existing session or build a new one, and each stored voice intent is linked to that session.
 */
package com.valsaro.diagnostics.echolocate.voice.data;

import com.j256.ormlite.field.DatabaseField;
import com.valsaro.diagnostics.hourlysnapshot.HsReportBaseData;

/**
 * Groups together all echo-locate intents sent from the device for a single call
 * and holds the data common to them.
 *
 * Each intent carries the call ID extra, which identifies the session.
 */
public class VoiceSession extends HsReportBaseData {

    /**
     * Public so session lookups can match on the call ID through this constant rather than
     * repeating the column name.
     */
    public static final String CALL_ID_COLUMN_NAME = "CallId";
    @DatabaseField(columnName = CALL_ID_COLUMN_NAME)
    private String callId; // Call ID native on device
    @DatabaseField
    private String callNumber;
    @DatabaseField
    private String mcc;
    /**
     * Stored left-padded with zeros to three digits when a handler creates the session.
     */
    @DatabaseField
    private String mnc;
    @DatabaseField
    private String make;
    @DatabaseField
    private String model;
    @DatabaseField
    private String softwareVersion;
    public static final String ENDED_COLUMN_NAME = "ended";
    @DatabaseField(columnName = ENDED_COLUMN_NAME)
    private boolean ended;

    /**
     * No-argument constructor that ORMLite needs to build instances when reading rows.
     */
    public VoiceSession() {}

    public VoiceSession(long timestamp) {
        super(timestamp);
    }

    public String getCallId() {
        return callId;
    }

    public String getCallNumber() {
        return callNumber;
    }

    public String getMake() {
        return make;
    }

    public String getMcc() {
        return mcc;
    }

    public String getMnc() {
        return mnc;
    }

    public String getModel() {
        return model;
    }

    public String getSoftwareVersion() {
        return softwareVersion;
    }

    public boolean isEnded() {
        return ended;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public void setCallNumber(String callNumber) {
        this.callNumber = callNumber;
    }

    public void setEnded(boolean ended) {
        this.ended = ended;
    }

    public void setMake(String make) {
        this.make = make;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public void setMnc(String mnc) {
        this.mnc = mnc;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setSoftwareVersion(String softwareVersion) {
        this.softwareVersion = softwareVersion;
    }
}
