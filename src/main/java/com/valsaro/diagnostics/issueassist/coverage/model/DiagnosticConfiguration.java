/*
 * Holds the diagnostic trigger settings: whether it is enabled and how many samples it takes,
 * under the Gson keys "enabled" and "numSamples".
 */
package com.valsaro.diagnostics.issueassist.coverage.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DiagnosticConfiguration {

    private static final int SAMPLES_PER_HOUR_DEFAULT = 1;

    private static final boolean DIAGNOSTIC_ENABLED_CONFIGURATION_DEFAULT = true;

    /**
     * The default is enabled = true and numSamples = 1, and it is the instance that
     * CoverageTriggers places in its default diagnostic slot.
     */
    public static final DiagnosticConfiguration DEFAULT_CONFIGURATION =
            new DiagnosticConfiguration(DIAGNOSTIC_ENABLED_CONFIGURATION_DEFAULT, SAMPLES_PER_HOUR_DEFAULT);

    @Expose
    @SerializedName("enabled")
    private boolean enabled;

    @Expose
    @SerializedName("numSamples")
    private int numSamples;

    private DiagnosticConfiguration(boolean enabled, int numSamples) {
        this.enabled = enabled;
        this.numSamples = numSamples;
    }

    public int getNumSamples() {
        return numSamples;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
