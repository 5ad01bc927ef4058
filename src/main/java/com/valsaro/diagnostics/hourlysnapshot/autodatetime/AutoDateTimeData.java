package com.valsaro.diagnostics.hourlysnapshot.autodatetime;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.valsaro.diagnostics.hourlysnapshot.HsReportBaseData;

/**
 * A change of the device's date or time, and what made it (the user or the network).
 */
@DatabaseTable(tableName = "AutoDateTimeDataDCF")
public class AutoDateTimeData extends HsReportBaseData {

    public static final String COLUMN_NAME_CHANGED_BY_USER = "changedByUser";

    @DatabaseField(columnName = COLUMN_NAME_CHANGED_BY_USER)
    public String changedByUser;

    public AutoDateTimeData() {
    }

    public AutoDateTimeData(long timestamp) {
        super(timestamp);
    }

    @Override
    public String toString() {
        return "AutoDateTimeData{" +
                "changedByUser='" + changedByUser + '\'' +
                "} " + super.toString();
    }
}
