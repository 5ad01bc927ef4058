package com.valsaro.diagnostics.issueassist.locationfreshness.model;

import android.location.Location;

import com.valsaro.diagnostics.devicehealth.event.AbstractEvent;

/**
 * Submitted on the diagnostics bus when a location provider gets a new location.
 */
public class LocationFreshnessEvent extends AbstractEvent {

    private Location location;

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }
}
