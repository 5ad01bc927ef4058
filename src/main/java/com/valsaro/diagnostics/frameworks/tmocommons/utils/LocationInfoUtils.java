/*
 * Converts LocationInfo to and from Gson JSON and writes coordinates and related fields only for
 * statuses that mean a location is held. hasLocationInformation, serialize and deserialize all
 * test against LOCATION_INFO_FIELDS_STATUS_LIST, so the three stay in step. The adapter is an
 * inner class with a private constructor, so LOCATION_INFO_TYPE_ADAPTER is the only instance each
 * LocationInfoUtils object has. Its locationStatus field carries state from one call into the
 * next.
 */
package com.valsaro.diagnostics.frameworks.tmocommons.utils;

import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.valsaro.diagnostics.frameworks.tmocommons.data.LocationInfo;
import com.valsaro.diagnostics.frameworks.tmocommons.data.LocationStatus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class LocationInfoUtils {

    private static final String ACCURACY_KEY = "accuracy";

    private static final String ALTITUDE_KEY = "altitude";

    private static final String BEARING_KEY = "bearing";

    private static final String LATITUDE_KEY = "latitude";

    private static final String LOCATION_STATUS_KEY = "locationStatus";

    private static final String LONGITUDE_KEY = "longitude";

    private static final String PROVIDER_KEY = "provider";

    /**
     * Literal JSON key for speed accuracy. serialize and deserialize both use it, so a round trip
     * matches.
     */
    private static final String GET_SPEED_ACCURACY_METERS_PER_SECOND = "getSpeedAccuracyMetersPerSecond";

    private static final String GET_VERTICAL_ACCURACY_METERS = "getVerticalAccuracyMeters";

    private static final String SPEED_KEY = "speed";

    private static final String TIMESTAMP_KEY = "timestamp";

    /**
     * Status names whose records carry location fields. Any other status, such as
     * PERMISSION_DENIED, yields JSON holding just locationStatus, and location fields in such JSON
     * are ignored when read.
     */
    private static final List<String> LOCATION_INFO_FIELDS_STATUS_LIST = new ArrayList<String>() {
        {
            add(LocationStatus.LOCATION_READY.name());
            add(LocationStatus.GOOGLE_PLAY_SERVICES_MISSING.name());
            add(LocationStatus.LOCATION_OUTDATED.name());
        }
    };

    public final LocationInfoTypeAdapter LOCATION_INFO_TYPE_ADAPTER =
            new LocationInfoTypeAdapter();

    /**
     * Compares the status by enum name, the same test the adapter applies.
     */
    public boolean hasLocationInformation(LocationInfo locationInfo) {
        return LOCATION_INFO_FIELDS_STATUS_LIST.contains(locationInfo.getLocationStatus()
                .name());
    }

    public class LocationInfoTypeAdapter implements JsonSerializer<LocationInfo>,
            JsonDeserializer<LocationInfo> {

        /**
         * Last status seen by serialize or deserialize, starting at PERMISSION_DENIED. deserialize
         * falls back on it when the JSON has no locationStatus key, so such input is decoded with
         * whatever status the previous call left.
         */
        public String locationStatus = LocationStatus.PERMISSION_DENIED.name();

        private LocationInfoTypeAdapter() {
        }

        @Override
        public LocationInfo deserialize(JsonElement json, Type typeOfT,
                JsonDeserializationContext context) {
            final JsonObject jsonObject = json.getAsJsonObject();
            // The provider name is empty. When the JSON carries a status, it is stored in the
            // Location's extras under locationStatus before LocationInfo is built from it.
            Location location = new Location("");
            if(jsonObject.has(LOCATION_STATUS_KEY)) {
                locationStatus = jsonObject.get(LOCATION_STATUS_KEY).getAsString();
                Bundle bundle = new Bundle();
                bundle.putString(LOCATION_STATUS_KEY, locationStatus);
                location.setExtras(bundle);
            }
            final LocationInfo locationInfo = new LocationInfo(location);
            // Example: {"locationStatus":"LOCATION_READY","latitude":"47.6"} sets the latitude and
            // leaves every other field as the constructor made it. With "PERMISSION_DENIED" the
            // latitude is skipped.
            if(LOCATION_INFO_FIELDS_STATUS_LIST.contains(locationStatus)) {
                // Each value is read with getAsString, so JSON numbers arrive as their text form.
                if(jsonObject.has(LATITUDE_KEY)) {
                    locationInfo.setLatitude(jsonObject.get(LATITUDE_KEY).getAsString());
                }
                if(jsonObject.has(LONGITUDE_KEY)) {
                    locationInfo.setLongitude(jsonObject.get(LONGITUDE_KEY).getAsString());
                }
                if(jsonObject.has(ACCURACY_KEY)) {
                    locationInfo.setAccuracy(jsonObject.get(ACCURACY_KEY).getAsString());
                }
                if(jsonObject.has(TIMESTAMP_KEY)) {
                    locationInfo.setTimestamp(jsonObject.get(TIMESTAMP_KEY).getAsString());
                }
                if(jsonObject.has(PROVIDER_KEY)) {
                    locationInfo.setProvider(jsonObject.get(PROVIDER_KEY).getAsString());
                }
                if(jsonObject.has(ALTITUDE_KEY)) {
                    locationInfo.setAltitude(jsonObject.get(ALTITUDE_KEY).getAsString());
                }
                if(jsonObject.has(BEARING_KEY)) {
                    locationInfo.setBearing(jsonObject.get(BEARING_KEY).getAsString());
                }
                if(jsonObject.has(SPEED_KEY)) {
                    locationInfo.setSpeed(jsonObject.get(SPEED_KEY).getAsString());
                }
                if(jsonObject.has(GET_SPEED_ACCURACY_METERS_PER_SECOND)){
                    locationInfo.setSpeedAccuracyMetersPerSecond(jsonObject.get(GET_SPEED_ACCURACY_METERS_PER_SECOND).getAsString());
                }
                if(jsonObject.has(GET_VERTICAL_ACCURACY_METERS)){
                    locationInfo.setVerticalAccuracyMeters(jsonObject.get(GET_VERTICAL_ACCURACY_METERS).getAsString());
                }
            }
            return locationInfo;
        }

        @Override
        public JsonElement serialize(LocationInfo src, Type typeOfSrc,
                JsonSerializationContext context) {
            // Updates the shared status field as a side effect of serializing.
            locationStatus = src.getLocationStatus().name();
            final JsonObject jsonObject = new JsonObject();
            // The status is written for every record, so deserialize always finds it in this
            // adapter's own output.
            jsonObject.addProperty(LOCATION_STATUS_KEY, locationStatus);
            if(LOCATION_INFO_FIELDS_STATUS_LIST.contains(locationStatus)) {
                jsonObject.addProperty(LATITUDE_KEY, src.getLatitude());
                jsonObject.addProperty(LONGITUDE_KEY, src.getLongitude());
                jsonObject.addProperty(ACCURACY_KEY, src.getAccuracy());
                jsonObject.addProperty(ALTITUDE_KEY, src.getAltitude());
                jsonObject.addProperty(BEARING_KEY, src.getBearing());
                jsonObject.addProperty(SPEED_KEY, src.getSpeed());
                jsonObject.addProperty(PROVIDER_KEY, src.getProvider());
                jsonObject.addProperty(TIMESTAMP_KEY, src.getTimestamp());
                // The two accuracy fields are left out when null or empty. The other fields are
                // always added, and Gson's addProperty stores a null value as JsonNull.
                if(!TextUtils.isEmpty(src.getSpeedAccuracyMetersPerSecond())) {
                    jsonObject.addProperty(GET_SPEED_ACCURACY_METERS_PER_SECOND, src.getSpeedAccuracyMetersPerSecond());
                }
                if(!TextUtils.isEmpty(src.getVerticalAccuracyMeters())) {
                    jsonObject.addProperty(GET_VERTICAL_ACCURACY_METERS, src.getVerticalAccuracyMeters());
                }
            }
            return jsonObject;
        }
    }
}
