/*
 * An ORMLite row that holds one app's share of battery usage in a snapshot. It links to that app's
 * identifier row and to the aggregate row it belongs to.
 */
package com.valsaro.diagnostics.hourlysnapshot.batteryusagebyapp;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.valsaro.diagnostics.hourlysnapshot.HsReportBaseData;
import com.valsaro.diagnostics.hourlysnapshot.appidentifier.AppIdentifierModel;

@DatabaseTable(tableName = "AppBatteryUsageModelDCF")
public class AppBatteryUsageModel extends HsReportBaseData {

    @DatabaseField
    public String processType;

    @DatabaseField
    public float batteryUsage;

    /**
     * The referenced identifier row is refreshed each time this row is read.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    public AppIdentifierModel appIdentifier;

    /**
     * Refresh of the parent aggregate is capped at two levels, which bounds the parent-child cycle
     * with the aggregate's eager collection.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true, maxForeignAutoRefreshLevel = 2)
    public BatteryUsageAggregateModel batteryUsageModel;

    public AppBatteryUsageModel(long timestamp) {
        super(timestamp);
    }

    /**
     * ORMLite needs a no-argument constructor to build rows read from the database.
     */
    public AppBatteryUsageModel() {
        super();
    }

}
