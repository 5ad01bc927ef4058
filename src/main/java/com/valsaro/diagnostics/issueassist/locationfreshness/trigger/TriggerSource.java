package com.valsaro.diagnostics.issueassist.locationfreshness.trigger;

import com.valsaro.diagnostics.issueassist.locationfreshness.model.LocationConfiguration;
import com.valsaro.diagnostics.issueassist.locationfreshness.model.LocationTriggers;
import com.valsaro.diagnostics.issueassist.locationfreshness.model.LocationUpdateConfiguration;

/**
 * What made the location freshness collector take a sample.
 */
public enum TriggerSource {
    UNKNOWN,
    LOCATION_UPDATE;

    public static final int SAMPLES_PER_HOUR_DEFAULT = 1;

    /**
     * Samples per hour for this source: the configured count, or the default configuration's
     * count when none (zero or less) is configured.
     */
    public int getNumSamples(LocationConfiguration config) {
        if (this != LOCATION_UPDATE) {
            return SAMPLES_PER_HOUR_DEFAULT;
        }
        LocationTriggers triggers = config != null ? config.getLocationTriggers() : null;
        LocationUpdateConfiguration update = triggers != null ? triggers.getLocationUpdateConfiguration() : null;
        return (update == null || update.getNumSamples() <= 0)
                ? LocationUpdateConfiguration.DEFAULT_CONFIGURATION.getNumSamples()
                : update.getNumSamples();
    }
}
