package com.valsaro.myaccount.events.diagnostics.pojos.configuration.response.ddt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * The "backgroundDiagnostics" section of the device diagnostics configuration: how often, in
 * days, background diagnostics run.
 */
public class BackgroundDiagnosticsConfigurationData {

    @Expose
    @SerializedName("period")
    private long period;

    public BackgroundDiagnosticsConfigurationData() {
    }

    public long getPeriod() {
        return period;
    }

    public void setPeriod(long period) {
        this.period = period;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
