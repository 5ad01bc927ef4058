/*
 * Row of ChargingBySourceStartDataDCF that BatteryModule writes on each transition into charging.
 * It holds the session processId, the voltage, the starting level and the charger type name.
 */
package com.valsaro.diagnostics.hourlysnapshot.battery;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.valsaro.diagnostics.devicehealth.util.ToStringUtil;
import com.valsaro.diagnostics.hourlysnapshot.HsReportBaseData;

@DatabaseTable (tableName = "ChargingBySourceStartDataDCF")
public class ChargingBySourceStartData extends HsReportBaseData{
    public static final String EVENT_CHARGING_STARTED = "event.charging.started";

    public ChargingBySourceStartData() {}

    @DatabaseField
    public String processId;

    @DatabaseField
    public int voltage; //in mV

    // Battery percent at the session start, copied from the sample's integer level.
    @DatabaseField
    public float currentCharge;

    @DatabaseField
    public String chargerType; //power source type

    @DatabaseField
    public String eventType = EVENT_CHARGING_STARTED;

    @Override
    public String toString() {
        return ToStringUtil.toString(this);
    }


    public ChargingBySourceStartData(long currentlyProcessedEventTimeStamp){
        super(currentlyProcessedEventTimeStamp);
    }
}
