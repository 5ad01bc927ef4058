package com.valsaro.diagnostics.hourlysnapshot.appsinfocus;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import com.valsaro.diagnostics.hourlysnapshot.HsReportBaseData;

/**
 * One period of the hourly snapshot's app focus aggregate: the focus times of the apps in it.
 */
@DatabaseTable(tableName = "AppInFocusAggregateDataDCF")
public class AppInFocusAggregateData extends HsReportBaseData {

    @ForeignCollectionField(eager = true, maxEagerLevel = 2)
    public ForeignCollection<AppInFocusTimeData> applicationsFocusTimes;

    public AppInFocusAggregateData() {
    }

    public AppInFocusAggregateData(long timestamp) {
        super(timestamp);
    }
}
