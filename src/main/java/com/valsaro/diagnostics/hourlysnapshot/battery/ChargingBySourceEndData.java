/*
 * Row of ChargingBySourceEndDataDCF that BatteryModule writes when a charging session ends, by
 * unplugging or by reaching a full battery. It carries the session's processId, the final level
 * and the average rate since the session start. eventType tells the two endings apart.
 */
package com.valsaro.diagnostics.hourlysnapshot.battery;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.valsaro.diagnostics.devicehealth.util.ToStringUtil;
import com.valsaro.diagnostics.hourlysnapshot.HsReportBaseData;

@DatabaseTable (tableName = "ChargingBySourceEndDataDCF")
public class ChargingBySourceEndData extends HsReportBaseData {
    public static final String BATTERY_FULL = "event.charging.battery_full";
    public static final String CHARGING_ENDED = "event.charging.ended";

    public ChargingBySourceEndData() {}

    // Negative when the level fell during the session.
    @DatabaseField
    public float chargeRatePctMins;  //charging rate %/min

    @DatabaseField
    public float finalCharge;        // in %

    @DatabaseField
    public String processId;


    // Defaults to CHARGING_ENDED, so a row counts as a disconnect unless setEventTypeBatteryFull
    // is called.
    @DatabaseField
    public String eventType = CHARGING_ENDED;

    @Override
    public String toString() {
        return ToStringUtil.toString(this);
    }


    public void setEventTypeBatteryFull(){
        eventType = BATTERY_FULL;
    }

    public void setEventTypeChargerDisconnected(){
        eventType = CHARGING_ENDED;
    }

    public ChargingBySourceEndData(long currentlyProcessedEventTimeStamp){
        super(currentlyProcessedEventTimeStamp);
    }
}
