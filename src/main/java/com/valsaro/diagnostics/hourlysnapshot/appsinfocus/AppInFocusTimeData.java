/*
 * ORMLite row for one focus period of one app, filed under a report period: the focus module fills
 * it on focus loss, and the report builder reads focusTime and appIdentifier from it.
 */
package com.valsaro.diagnostics.hourlysnapshot.appsinfocus;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.valsaro.diagnostics.hourlysnapshot.HsReportBaseData;
import com.valsaro.diagnostics.hourlysnapshot.appidentifier.AppIdentifierModel;

/**
 * How long an app held the focus, from when it gained it; linked to its period's aggregate.
 */
@DatabaseTable(tableName = "AppInFocusTimeDataDCF")
public class AppInFocusTimeData extends HsReportBaseData {

    public static final String COLUMN_NAME_FOCUS_TIME = "focusTime";

    @DatabaseField
    public String packageName;

    /**
     * Refreshed on read, up to two foreign levels deep, so the report builder can use the
     * identifier without another query.
     */
    @DatabaseField(foreign = true, maxForeignAutoRefreshLevel = 2, foreignAutoRefresh = true)
    public AppIdentifierModel appIdentifier;

    /**
     * Milliseconds, already clamped when the module writes it.
     */
    @DatabaseField(columnName = COLUMN_NAME_FOCUS_TIME)
    public long focusTime;

    @DatabaseField
    public long focusGainTimeStamp;

    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    public AppInFocusAggregateData appFocusAggregateModel;

    public AppInFocusTimeData() {
    }

    public AppInFocusTimeData(long timestamp) {
        super(timestamp);
    }

    /**
     * A stored row read back by id with its focus time.
     */
    public AppInFocusTimeData(long timestamp, long id, long focusTime) {
        super(timestamp);
        // _id is inherited from the base row; this constructor sets it directly.
        this._id = id;
        this.focusTime = focusTime;
    }

    @Override
    public String toString() {
        return "AppInFocusTimeData{" +
                "packageName='" + packageName + '\'' +
                ", focusTime=" + focusTime +
                ", focusGainTimeStamp=" + focusGainTimeStamp +
                "} " + super.toString();
    }
}
