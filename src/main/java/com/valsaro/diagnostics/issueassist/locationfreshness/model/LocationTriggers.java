/*
 * Groups the trigger settings for location freshness. Its only trigger is the location update
 * configuration, read from the JSON key locationUpdate. Code builds instances only through the
 * nested Builder, because the constructor is private.
 */
package com.valsaro.diagnostics.issueassist.locationfreshness.model;

import com.google.gson.annotations.SerializedName;
import com.valsaro.diagnostics.frameworks.common.config.model.BaseConfiguration;

public class LocationTriggers extends BaseConfiguration {

    /**
     * Default triggers, with location updates at their own defaults: enabled and 4 samples.
     */
    public static final LocationTriggers DEFAULT_CONFIGURATION = new Builder()
            .setLocationUpdateConfiguration(LocationUpdateConfiguration.DEFAULT_CONFIGURATION)
            .build();

    @SerializedName("locationUpdate")
    private LocationUpdateConfiguration locationUpdateConfiguration;

    private LocationTriggers(LocationUpdateConfiguration locationUpdateConfiguration) {
        this.locationUpdateConfiguration = locationUpdateConfiguration;
    }

    public LocationUpdateConfiguration getLocationUpdateConfiguration() {
        return locationUpdateConfiguration;
    }

    public static class Builder {
        private LocationUpdateConfiguration locationUpdateConfiguration;

        public Builder setLocationUpdateConfiguration(LocationUpdateConfiguration locationUpdateConfiguration) {
            this.locationUpdateConfiguration = locationUpdateConfiguration;
            return this;
        }

        /**
         * A builder with no location update set produces triggers whose
         * getLocationUpdateConfiguration returns null.
         */
        public LocationTriggers build() {
            return new LocationTriggers(locationUpdateConfiguration);
        }
    }
}
