/*
 * Holds the outcome of one device-help fix attempt as a serializable bean. It records which issue
 * and fix the attempt belongs to, its status, a timestamp, and a success message or an error text.
 * Callers fill it either with the no-argument constructor plus setters or with the all-arguments
 * constructor. No field is checked or derived, so any field may stay null, or zero for the
 * timestamp.
 */
package com.valsaro.diagnostics.devicehelp.results;

import java.io.Serializable;

public class DeviceHelpFixResult implements Serializable{

    private String issueID;
    private String fixID;
    private DeviceHelpStatus deviceHelpStatus;
    /**
     * Stored exactly as supplied; nothing here fixes its unit or epoch, so readers must use
     * whatever convention the caller of the setter used.
     */
    private long timestamp;
    private String successMessage;
    private String error;

    public DeviceHelpFixResult() {
    }

    public DeviceHelpStatus getDeviceHelpStatus() {
        return deviceHelpStatus;
    }

    public String getError() {
        return error;
    }

    public String getFixID() {
        return fixID;
    }

    public String getIssueID() {
        return issueID;
    }

    public String getSuccessMessage() {
        return successMessage;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setDeviceHelpStatus(DeviceHelpStatus deviceHelpStatus) {
        this.deviceHelpStatus = deviceHelpStatus;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setFixID(String fixID) {
        this.fixID = fixID;
    }

    public void setIssueID(String issueID) {
        this.issueID = issueID;
    }

    public void setSuccessMessage(String successMessage) {
        this.successMessage = successMessage;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Arguments are assigned in the order issue, fix, status, timestamp, success message, error;
     * swapping the two trailing strings still compiles, since both are String.
     */
    public DeviceHelpFixResult(String issueID, String fixID, DeviceHelpStatus deviceHelpStatus, long timestamp, String successMessage, String error) {
        this.issueID = issueID;
        this.fixID = fixID;
        this.deviceHelpStatus = deviceHelpStatus;
        this.timestamp = timestamp;
        this.successMessage = successMessage;
        this.error = error;
    }
}
