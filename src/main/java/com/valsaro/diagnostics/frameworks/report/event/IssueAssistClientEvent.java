/*
 * A client event that can also carry a latitude and longitude, serialized by Gson under
 * location_lat and location_long. The coordinates are read from a LocationInfo only when it is
 * non-null and LocationInfoUtils reports that it has location information. Otherwise both
 * coordinates stay null.
 */
package com.valsaro.diagnostics.frameworks.report.event;

import com.google.gson.annotations.SerializedName;
import com.valsaro.diagnostics.frameworks.tmocommons.data.LocationInfo;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.LocationInfoUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Utils;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.BaseEventData;

public class IssueAssistClientEvent extends ClientEvent {

    public static final String LOCATION_lAT = "location_lat";

    public static final String LOCATION_lONG = "location_long";

    @SerializedName(LOCATION_lAT)
    private Double locationLat;

    @SerializedName(LOCATION_lONG)
    private Double locationLong;


    public IssueAssistClientEvent(String timestamp, String eventType, String imeiSV, BaseEventData event_data) {
        this(timestamp, eventType, imeiSV, event_data, null);
    }

    public IssueAssistClientEvent(String timestamp, String eventType, String imeiSV, BaseEventData event_data, LocationInfo locationInfo) {
        super(timestamp, eventType, imeiSV, event_data);
        if (locationInfo != null && new LocationInfoUtils().hasLocationInformation(locationInfo)) {
            locationLat = parseValue(locationInfo.getLatitude());
            locationLong = parseValue(locationInfo.getLongitude());
        }
    }

    private Double parseValue(String value) {
        Double result = null;
        if (value != null) {
            result = Utils.NumberUtils.toDoubleObjectOrNull(value);
        }
        return result;
    }
}
