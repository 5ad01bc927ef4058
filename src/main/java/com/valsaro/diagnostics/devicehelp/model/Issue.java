package com.valsaro.diagnostics.devicehelp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A device issue and the diagnostics (health test and fix) that address it.
 */
public class Issue {

    @SerializedName("id") @Expose private String id;
    @SerializedName("title") @Expose private String title;
    @SerializedName("deviceHelpDiagnostics") @Expose private List<DeviceHelpDiagnostic> deviceHelpDiagnostics;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<DeviceHelpDiagnostic> getDeviceHelpDiagnostics() {
        return deviceHelpDiagnostics;
    }

    @Override
    public String toString() {
        return "Issue{id=" + id + ", deviceHelpDiagnostics=" + deviceHelpDiagnostics + "}";
    }
}
