package com.valsaro.diagnostics.issueassist.coverage.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Coverage analytics - Configuration for monitoring the voice calls on a device.
 *
 * Enables or Disables voice calls monitoring.
 * Indicates the number of samples to be captured per hour
 */
public class VoiceCallsConfiguration {

    /**
     * With no stored configuration, voice-call monitoring is on by default.
     */
    public static final boolean VOICE_CALLS_ENABLED_CONFIGURATION_DEFAULT = true;
    public static final int SAMPLES_PER_HOUR_DEFAULT = 1;

    /**
     * Shared instance with public mutable fields; changing it changes the default for every user.
     */
    public static final VoiceCallsConfiguration DEFAULT_CONFIGURATION = new VoiceCallsConfiguration(
            VOICE_CALLS_ENABLED_CONFIGURATION_DEFAULT,
            SAMPLES_PER_HOUR_DEFAULT
    );

    /**
     * Gson fills these fields by their JSON names, so a missing key leaves false or 0 rather than
     * the defaults.
     */
    @SerializedName("enabled")
    @Expose
    public boolean enabled;

    /**
     * Samples per hour; the value is not checked, so 0 or negative is passed through as is.
     */
    @SerializedName("numSamples")
    @Expose
    public int numSamples;

    /**
     * Creates a {@link VoiceCallsConfiguration}.
     *
     * @param enabled indicates if monitoring of voice calls is enabled or not.
     * @param numSamples indicates the number of samples to be captured per hour.
     */
    public VoiceCallsConfiguration(boolean enabled, int numSamples) {
        this.enabled = enabled;
        this.numSamples = numSamples;
    }

    /**
     * Gets the number of samples.
     *
     * @return number of samples
     */
    public int getNumSamples() {
        return numSamples;
    }

    /**
     * Gets the boolean status for monitoring voice call.
     *
     * @return the enabled
     */
    public boolean isEnabled() {
        return enabled;
    }

}
