/*
 * An ORMLite parent row for one battery-usage snapshot. It carries a fixed event-type string and a
 * collection of per-app usage rows that is loaded eagerly. It can log a short summary of itself.
 */
package com.valsaro.diagnostics.hourlysnapshot.batteryusagebyapp;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import com.valsaro.diagnostics.hourlysnapshot.HsReportBaseData;

import timber.log.Timber;

@DatabaseTable(tableName = "BatteryUsageAggregateModelDCF")
public class BatteryUsageAggregateModel extends HsReportBaseData {

    /**
     * The annotation below and callers that assign an empty collection use this same constant, so
     * both always name the same field.
     */
    public static final String APPLICATIONS_BATTERY_USAGES_COLUMN_NAME = "applicationBatteryUsages";

    public static final String AGGREGATE_EVENT_BATTERY_USAGE = "aggregate_event.app_battery_usage";

    @DatabaseField
    public final String eventType;

    /**
     * The collection is filled eagerly, up to two levels, when the row is read. On an object built
     * in code it stays null until a collection is assigned.
     */
    @ForeignCollectionField(columnName = APPLICATIONS_BATTERY_USAGES_COLUMN_NAME, eager = true, maxEagerLevel = 2)
    public ForeignCollection<AppBatteryUsageModel> applicationsBatteryUsages;

    public BatteryUsageAggregateModel() {
        super();
        eventType = AGGREGATE_EVENT_BATTERY_USAGE;
    }

    public void printData() {
        StringBuilder data = new StringBuilder();
        data.append("######### BatteryUsageAggregateModel\n");
        data.append("event_type: ");
        data.append(eventType);
        data.append("\nstartTime: ");
        data.append(", endTime: ");
        data.append(getTimestamp());
        // The collection is null when the object was created in code and nothing was assigned to
        // it.
        if (applicationsBatteryUsages != null) {
            data.append("\napplicationsBatteryUsages size=");
            data.append(applicationsBatteryUsages.size());
        } else {
            data.append("\napplicationsBatteryUsages=null");
        }
        Timber.d(data.toString());
    }

    /**
     * Both constructors set eventType because a final field must be assigned on every constructor
     * path.
     */
    public BatteryUsageAggregateModel(long timestamp) {
        super(timestamp);
        eventType = AGGREGATE_EVENT_BATTERY_USAGE;
    }

}
