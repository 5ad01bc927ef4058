/*
 * Maps an Android Location onto a LocationData stamped with the given timestamp. It copies the
 * coordinates and fix time and asks EchoLocateUtils for the delay between the two.
 */
package com.valsaro.diagnostics.echolocate.lte.converters;

import android.location.Location;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.echolocate.EchoLocateUtils;
import com.valsaro.diagnostics.echolocate.lte.data.LocationData;

import javax.inject.Inject;

public class LocationConverter extends EchoLocateLteBaseConverter<Location, LocationData> {

    @Inject
    public EchoLocateUtils echoLocateUtils;

    public LocationConverter() {
        // Injection has to finish here, because convertRawData dereferences echoLocateUtils.
        Injection.instance().getComponent().inject(this);
    }

    @Override
    public LocationData convertRawData(Location location, long timestamp) {
        LocationData locationData = new LocationData(timestamp);
        // Coordinates are narrowed from double to float, so some precision is lost.
        locationData.setLongitude((float) location.getLongitude());
        locationData.setLatitude((float) location.getLatitude());
        locationData.setLocationTimestamp(location.getTime());
        locationData.setLocationDelay(echoLocateUtils.getLocationDelay(timestamp, location));

        // Accuracy and altitude are copied only when the fix reports them; otherwise their setters
        // are never called.
        if (location.hasAccuracy()) locationData.setPrecision(location.getAccuracy());
        if (location.hasAltitude()) locationData.setAltitude((float) location.getAltitude());

        return locationData;
    }
}
