/*
 * Maps an Android Location into NrLocationData stamped with the collection time. It carries
 * latitude and longitude narrowed to float, the fix time, and an age that EchoLocateUtils computes
 * from the collection time and the fix. It adds horizontal accuracy, altitude and vertical
 * accuracy where the fix has them.
 */
package com.valsaro.diagnostics.echolocate.nr5G.converters;

import android.location.Location;
import android.os.Build;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.echolocate.EchoLocateUtils;
import com.valsaro.diagnostics.echolocate.nr5G.data.devicedefault.NrLocationData;

import javax.inject.Inject;

/**
 * Converts from Location API to location metrics
 */
public class Nr5gLocationConverter extends EchoLocateNr5gBaseConverter<Location, NrLocationData> {

    @Inject
    public EchoLocateUtils echoLocateUtils;

    public Nr5gLocationConverter() {
        // Fills echoLocateUtils through the app component; convertRawData needs it for the
        // location age, so conversion must not run before this injection.
        Injection.instance().getComponent().inject(this);
    }

    @Override
    public NrLocationData convertRawData(Location locationData, long collectionTimestampNs) {
        NrLocationData locationMeasure = new NrLocationData(collectionTimestampNs);
        locationMeasure.setLongitude((float) locationData.getLongitude());
        locationMeasure.setLatitude((float) locationData.getLatitude());
        locationMeasure.setLocationTimestamp(locationData.getTime());
        long currentTime = collectionTimestampNs;
        long difference = echoLocateUtils.getLocationDelay(currentTime, locationData);
        locationMeasure.setLocationAge((int) difference);
        // Missing values default to -99999
        float horizontalPrecision = -99999.0F;
        float verticalPrecision = -99999.0F;
        float altitude = -99999.0F;
        if (locationData.hasAccuracy()) {
            horizontalPrecision = locationData.getAccuracy();
        }
        if (locationData.hasAltitude()) {
            altitude = (float) locationData.getAltitude();
        }
        // hasVerticalAccuracy and getVerticalAccuracyMeters exist only from Android 8.0 (API 26),
        // so on older devices vertical precision keeps the default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && locationData.hasVerticalAccuracy()) {
            verticalPrecision = locationData.getVerticalAccuracyMeters();
        }
        locationMeasure.setPrecision(horizontalPrecision);
        locationMeasure.setAltitudePrecision(verticalPrecision);
        locationMeasure.setAltitude(altitude);
        return locationMeasure;
    }
}
