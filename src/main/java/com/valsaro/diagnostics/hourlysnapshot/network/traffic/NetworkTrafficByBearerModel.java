/*
 * Traffic row stored by ORMLite, with mobile and Wi-Fi received and sent byte counts, tagged with
 * the network type, connectivity state and roaming flag that NetworkTrafficByBearerKey compares.
 */
package com.valsaro.diagnostics.hourlysnapshot.network.traffic;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.valsaro.diagnostics.hourlysnapshot.HsReportBaseData;

@DatabaseTable(tableName = "NetworkTrafficByBearerModelDCF")
public class NetworkTrafficByBearerModel extends HsReportBaseData {

    @DatabaseField
    public int networkType;

    @DatabaseField
    public int connectivityState;

    @DatabaseField
    public boolean isRoaming;

    @DatabaseField
    public long mobileRxBytes;

    @DatabaseField
    public long mobileTxBytes;

    @DatabaseField
    public long wifiRxBytes;

    @DatabaseField
    public long wifiTxBytes;

    public NetworkTrafficByBearerModel() {
        //ormlite needs empty constructor
    }

    public NetworkTrafficByBearerModel(long timestamp) {
        super(timestamp);
    }
}
