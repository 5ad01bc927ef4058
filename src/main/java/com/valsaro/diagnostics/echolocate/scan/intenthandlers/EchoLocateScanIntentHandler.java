/*
 * Common base for scan handlers that records a measure date and the last known location at the
 * start of each result, and formats that location as key/value text for reports. Subclasses call
 * handleResult(long) first, then read measureDate, lastKnownLocation and locationString. It also
 * fixes the scan type and action string and provides the NA-quoting helper used when formatting
 * arrays.
 */
package com.valsaro.diagnostics.echolocate.scan.intenthandlers;

import android.location.Location;

import androidx.annotation.VisibleForTesting;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.echolocate.EchoLocateIntentHandler;
import com.valsaro.diagnostics.echolocate.EchoLocateModule;
import com.valsaro.diagnostics.echolocate.scan.data.BandCondition;
import com.valsaro.diagnostics.echolocate.scan.data.CellInfoData;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.StringUtils;

public abstract class EchoLocateScanIntentHandler extends EchoLocateIntentHandler {

    public static final String LOG_FILE = "debug_logs/echolocate.u5.raw";

    public static final String UNAVAILABLE = "null";
    public static final String NA = "NA";

    public static final String LOCATION_FORMAT =
            "\"location_lat\":%s" +
                    ",\"location_lon\":%s" +
                    ",\"location_precision\":%s";

    /**
     * Both are set by handleResult; lastKnownLocation is null when the location manager returns
     * none.
     */
    public long measureDate;
    public Location lastKnownLocation;

    // for saving and print location information
    public String locationString;

    public EchoLocateScanIntentHandler() {
        super();
        Injection.instance().getComponent().inject(this);
    }

    public void updateLocation(BandCondition data) {
        super.updateLocation(data, getAction());
    }

    public void handleResult(long measureDate) {
        this.measureDate = measureDate;
        lastKnownLocation = sharedLocationManager.getLocation();
        locationString = parseLocation(lastKnownLocation);
    }

    /**
     * A null location gives closeInQuotes("null") for all three values, while real values are
     * written as bare numbers. For example latitude 47.5 gives "location_lat":47.5.
     */
    public final String parseLocation(Location location) {
        String locationLat, locationLon, locationPrecision;
        locationLat = locationLon = locationPrecision = StringUtils.closeInQuotes(UNAVAILABLE);

        if (location != null) {
            locationLat = String.valueOf(location.getLatitude());
            locationLon = String.valueOf(location.getLongitude());
            locationPrecision = String.valueOf(location.getAccuracy());
        }

        return String.format(LOCATION_FORMAT,
                locationLat,
                locationLon,
                locationPrecision);
    }

    @VisibleForTesting
    public static void printEchoLocateLog(CellInfoData data, EchoLocateLogType type) {
        Float locationLat = data.getLocationLat();
        if (locationLat == null) {
            locationLat = 0.0f;
        }

        Float locationLon = data.getLocationLon();
        if (locationLon == null) {
            locationLon = 0.0f;
        }

        Float locationPrecision = data.getLocationPrecision();
        if (locationPrecision == null) {
            locationPrecision = 0.0f;
        }

        printEchoLocateLog(locationLat, locationLon, locationPrecision, "cellInfoData", type);
    }

    @Override
    public final EchoLocateModule.Type getEchoLocateType() {
        return EchoLocateModule.Type.SCAN;
    }

    public final String getAction() {
        return "echolocate.wifi_scan.cell.Location";
    }

    /**
     * The word boundaries mean NA is replaced only as a whole token, so text such as NAN is left
     * unchanged.
     */
    public final String closeInQuotesUnavailableString(String str) {
        return str.replaceAll("\\bNA\\b", StringUtils.closeInQuotes(NA));
    }
}
