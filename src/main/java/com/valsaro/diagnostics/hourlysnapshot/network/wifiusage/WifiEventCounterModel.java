package com.valsaro.diagnostics.hourlysnapshot.network.wifiusage;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.valsaro.diagnostics.hourlysnapshot.HsReportBaseData;

/**
 * This is the Wifi Event Reporting model, persisted through ORMLite.
 */
@DatabaseTable(tableName = "WifiEventCounterModelDCF")
public class WifiEventCounterModel extends HsReportBaseData {

    /**
     * Amount of times the Wi-Fi was turned on.
     */
    @DatabaseField
    public int wifiEnabledCount;

    /* Amount of times the Wi-Fi was turned off.
       */
    @DatabaseField
    public int wifiDisabledCount;

    /**
     * Amount of times wifi has been successfully connected.
     */
    @DatabaseField
    public int sessionsEstablished;

    /**
     * Amount of wi-fi sessions terminated.
     */
    @DatabaseField
    public int sessionsTerminated;


    public WifiEventCounterModel() {
    }

    public WifiEventCounterModel(long now) {
        super(now);
    }
}
