package com.valsaro.diagnostics.issueassist.coverage.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Coverage analytics - Configuration for monitoring Data Sessions
 *
 * Enables or Disables data sessions monitoring.
 * Indicates the number of samples to be captured per hour
 */
public class DataSessionsConfiguration {

    /**
     * With no stored configuration, data-session monitoring is on by default.
     */
    public static final boolean DATA_SESSION_ENABLED_CONFIGURATION_DEFAULT = true;
    public static final int SAMPLES_PER_HOUR_DEFAULT = 1;

    /**
     * Shared instance with public mutable fields; changing it changes the default for every user.
     */
    public static final DataSessionsConfiguration DEFAULT_CONFIGURATION = new DataSessionsConfiguration(
            DATA_SESSION_ENABLED_CONFIGURATION_DEFAULT,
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
     * Creates a {@link DataSessionsConfiguration}
     *
     * @param enabled indicates if monitoring of data session is enabled or not
     * @param numSamples indicates the number of samples to be captured per hour
     */
    public DataSessionsConfiguration(boolean enabled, int numSamples) {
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
     * Gets the boolean status for monitoring data session.
     *
     * @return the enabled
     */
    public boolean isEnabled() {
        return enabled;
    }

}
