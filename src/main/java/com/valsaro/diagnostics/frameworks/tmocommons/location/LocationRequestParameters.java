/*
 * Immutable value holding an update interval, a fastest update interval and a LocationRequest
 * accuracy priority; the constructor checks the accuracy. Instances come only from the static
 * factories because the constructor is private. calculateOptimalLocationRequestParameters merges
 * many listeners' requests into one. AbstractLocationProvider compares that merged result with its
 * current one through equals to decide whether to request updates again.
 */
package com.valsaro.diagnostics.frameworks.tmocommons.location;

import com.google.android.gms.location.LocationRequest;

import java.util.Collection;

/**
 * Object that holds basic parameters of location requests.
 * Basing on Android's {@link LocationRequest}, but without connections to Google Play Services
 * so Android's Location Provider will work too.
 *
 */
public class LocationRequestParameters {

    public static final int DEFAULT_LOCATION_ACCURACY = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY;
    /**
     * 15 minutes, or 900000 ms. This is the starting value of every merge and so the longest
     * interval a merged result can have.
     */
    public static final long DEFAULT_LOCATION_UPDATE_INTERVAL_MS = 15 * 60 * 1000;
    public static final long FORCE_REQUEST_FASTEST_UPDATE_INTERVAL = 1000;
    /**
     * Forced requests ask for an update every 5000 ms and accept one as often as every 1000 ms.
     */
    public static final long FORCE_REQUEST_UPDATE_INTERVAL = 5 * 1000;
    /**
     * 60000 ms, which is also the upper bound of any merged fastest interval.
     */
    private static final long DEFAULT_LOCATION_FASTEST_UPDATE_INTERVAL_MS = 1 * 60 * 1000;
    /**
     * This is the baseline every merge starts from and the exact result of merging an empty
     * collection.
     */
    public static final LocationRequestParameters DEFAULT_LOCATION_REQUEST_PARAMETERS =
            getLocationRequestParameters(DEFAULT_LOCATION_UPDATE_INTERVAL_MS, DEFAULT_LOCATION_FASTEST_UPDATE_INTERVAL_MS,
                    DEFAULT_LOCATION_ACCURACY);

    private final long updateInterval;
    private final long fastestUpdateInterval;

    private final int locationAccuracy;


    /**
     * Create and validate setup of Location Request Parameters.
     */
    private LocationRequestParameters(long updateInterval, long fastestUpdateInterval, int locationAccuracy) {
        this.updateInterval = updateInterval;
        this.fastestUpdateInterval = fastestUpdateInterval;
        // Only the four listed priorities pass, and any other value throws
        // IllegalArgumentException. The intervals are stored without any check.
        if (locationAccuracy != LocationRequest.PRIORITY_HIGH_ACCURACY && locationAccuracy !=
                LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY && locationAccuracy !=
                LocationRequest.PRIORITY_LOW_POWER && locationAccuracy !=
                LocationRequest.PRIORITY_NO_POWER) {
            throw new IllegalArgumentException("Location accuracy has to be one of: " +
                    "LocationRequest.PRIORITY_HIGH_ACCURACY , " +
                    "LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY, " +
                    "LocationRequest.PRIORITY_LOW_POWER or " +
                    "LocationRequest.PRIORITY_NO_POWER");
        }
        this.locationAccuracy = locationAccuracy;
    }

    /**
     * From a list of Location Request Parameters, calculate optimal parameters. Basically
     * what this does is look for the shortest intervals and highest accuracy among all requests.
     */
    public static LocationRequestParameters calculateOptimalLocationRequestParameters(Collection<LocationRequestParameters>
                                                                                              locationRequestParametersCollection) {
        // Starting from the defaults means a merged result never asks for less than they do: a
        // sole listener requesting 30-minute updates still gets the 15-minute default.
        long updateInterval = DEFAULT_LOCATION_REQUEST_PARAMETERS.updateInterval;
        long fastestUpdateInterval = DEFAULT_LOCATION_REQUEST_PARAMETERS.fastestUpdateInterval;
        int locationAccuracy = DEFAULT_LOCATION_REQUEST_PARAMETERS.locationAccuracy;
        // Example: with the forced request {5000, 1000, balanced} registered next to default
        // listeners, the loop ends with {5000, 1000, balanced}. Once it is removed, {900000,
        // 60000, balanced} comes back.
        for (LocationRequestParameters locationRequestParameters : locationRequestParametersCollection) {
            if (locationRequestParameters.updateInterval <= updateInterval) {
                updateInterval = locationRequestParameters.updateInterval;
            }
            if (locationRequestParameters.fastestUpdateInterval <= fastestUpdateInterval) {
                fastestUpdateInterval = locationRequestParameters.fastestUpdateInterval;
            }
            // Keeps the smallest priority constant. In LocationRequest's numbering a smaller value
            // is more accurate, so a single high-accuracy listener raises the accuracy for all
            // listeners.
            if (locationRequestParameters.locationAccuracy <= locationAccuracy) {
                locationAccuracy = locationRequestParameters.locationAccuracy;
            }
        }
        // Returns a new instance even when it matches the current one, so callers must compare
        // with equals and not by reference.
        return getLocationRequestParameters(updateInterval, fastestUpdateInterval, locationAccuracy);
    }

    public static LocationRequestParameters getForceUpdateLocationRequestParameters(
            int locationAccuracy) {
        return new LocationRequestParameters(FORCE_REQUEST_UPDATE_INTERVAL, FORCE_REQUEST_FASTEST_UPDATE_INTERVAL, locationAccuracy);
    }

    public static LocationRequestParameters getLocationRequestParameters(
            long updateInterval, long fastestUpdateInterval, int locationAccuracy) {
        return new LocationRequestParameters(updateInterval, fastestUpdateInterval, locationAccuracy);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        LocationRequestParameters that = (LocationRequestParameters) o;

        // Value equality over all three fields, consistent with hashCode.
        return updateInterval == that.updateInterval && fastestUpdateInterval == that.fastestUpdateInterval && locationAccuracy == that.locationAccuracy;
    }

    public long getFastestUpdateInterval() {
        return fastestUpdateInterval;
    }

    public int getLocationAccuracy() {
        return locationAccuracy;
    }

    public long getUpdateInterval() {
        return updateInterval;
    }

    @Override
    public int hashCode() {
        // Folds each long's high and low 32 bits together with XOR, then combines the fields with
        // multiplier 31, so equal objects always hash equally.
        int result = (int) (updateInterval ^ (updateInterval >>> 32));
        result = 31 * result + (int) (fastestUpdateInterval ^ (fastestUpdateInterval >>> 32));
        result = 31 * result + locationAccuracy;
        return result;
    }

    @Override
    public String toString() {
        return "LocationRequestParameters{" +
                "updateInterval=" + updateInterval +
                ", fastestUpdateInterval=" + fastestUpdateInterval +
                ", locationAccuracy=" + locationAccuracy +
                '}';
    }
}
