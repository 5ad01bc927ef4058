/*
 * Settings for the location update trigger: whether it is enabled and how many samples to take,
 * read from the JSON keys enabled and numSamples.
 */
package com.valsaro.diagnostics.issueassist.locationfreshness.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LocationUpdateConfiguration {

    private static final boolean LOCATION_CONFIGURATION_DEFAULT = true;
    /**
     * Used as numSamples in DEFAULT_CONFIGURATION, so the default is 4.
     */
    private static final int SAMPLES_PER_HOUR_DEFAULT = 4;

    public static final LocationUpdateConfiguration DEFAULT_CONFIGURATION = new LocationUpdateConfiguration(LOCATION_CONFIGURATION_DEFAULT, SAMPLES_PER_HOUR_DEFAULT);

    @Expose
    @SerializedName(value = "enabled")
    private boolean enabled;

    @Expose
    @SerializedName(value = "numSamples")
    private int numSamples;

    /**
     * Private, so code outside this class cannot build instances; DEFAULT_CONFIGURATION is the one
     * made here.
     */
    private LocationUpdateConfiguration(boolean enabled, int numSamples) {
        this.enabled = enabled;
        this.numSamples = numSamples;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getNumSamples() {
        return numSamples;
    }
}
