/*
 * Holds the voice-call-end trigger settings, an enabled flag and a sample count, mapped to the
 * Gson keys "enabled" and "numSamples".
 */
package com.valsaro.diagnostics.issueassist.coverage.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VoiceCallEndConfiguration {

    private static final int SAMPLES_PER_HOUR_DEFAULT = 1;

    private static final boolean VOICE_CALL_END_ENABLED_CONFIGURATION_DEFAULT = true;

    /**
     * The shared default is enabled with numSamples = 1, and
     * CoverageTriggers.DEFAULT_CONFIGURATION holds this same instance.
     */
    public static final VoiceCallEndConfiguration DEFAULT_CONFIGURATION =
            new VoiceCallEndConfiguration(VOICE_CALL_END_ENABLED_CONFIGURATION_DEFAULT, SAMPLES_PER_HOUR_DEFAULT);

    @Expose
    @SerializedName("enabled")
    private boolean enabled;

    @Expose
    @SerializedName("numSamples")
    private int numSamples;

    private VoiceCallEndConfiguration(boolean enabled, int numSamples) {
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
