/*
 * Holds the location-freshness feature configuration under the feature key ia-location_freshness.
 * Its one "triggers" entry carries the location-update trigger settings.
 */
package com.valsaro.diagnostics.issueassist.locationfreshness.model;

import com.google.gson.annotations.SerializedName;
import com.valsaro.diagnostics.frameworks.common.config.model.BaseConfiguration;
import com.valsaro.diagnostics.frameworks.common.config.model.CombinedConfigurationObject;
import com.valsaro.diagnostics.frameworks.tmocommons.annotations.ProtocolData;

@ProtocolData
@CombinedConfigurationObject(feature = "ia-location_freshness")
public final class LocationConfiguration extends BaseConfiguration {
    /**
     * Shared fallback instance built through the no-argument constructor, so its triggers are
     * LocationTriggers.DEFAULT_CONFIGURATION rather than null.
     */
    public static final LocationConfiguration EMPTY_CONFIGURATION = new LocationConfiguration();

    @SerializedName(value = "triggers")
    private LocationTriggers locationTriggers;

    private LocationConfiguration() {
        this(LocationTriggers.DEFAULT_CONFIGURATION);
    }

    private LocationConfiguration(LocationTriggers locationTriggers) {
        this.locationTriggers = locationTriggers;
    }

    public LocationTriggers getLocationTriggers() {
        return locationTriggers;
    }
}
