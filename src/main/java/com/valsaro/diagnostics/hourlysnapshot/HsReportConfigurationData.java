/*
 * ORMLite row for one report configuration in table HsReportConfigurationDataDCF, holding its
 * start and end time, finished and closed flags, and send state. The column-name constants let
 * queries refer to these columns.
 */
package com.valsaro.diagnostics.hourlysnapshot;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.StoredData;

@DatabaseTable(tableName = "HsReportConfigurationDataDCF")
public class HsReportConfigurationData extends StoredData {
    public static final String COLUMN_NAME_FINISHED = "finished";
    public static final String COLUMN_NAME_END_TIME = "endTime";
    public static final String COLUMN_NAME_SEND_STATUS = "sendState";
    public static final String COLUMN_NAME_CLOSED = "closed";

    @DatabaseField
    public long startTime;
    @DatabaseField(columnName = COLUMN_NAME_END_TIME)
    public long endTime;
    @DatabaseField(columnName = COLUMN_NAME_FINISHED)
    public boolean finished;
    /**
     * Stored as the enum constant's name, so renaming a SendState constant breaks rows already
     * saved.
     */
    @DatabaseField(dataType = DataType.ENUM_STRING, columnName = COLUMN_NAME_SEND_STATUS)
    public SendState sendState;
    @DatabaseField(columnName = COLUMN_NAME_CLOSED)
    public boolean closed;

    /**
     * Prints only the id, which keeps HsReportBaseData's toString from expanding the whole
     * configuration.
     */
    @Override
    public String toString() {
        return "hsReportId=" + _id;
    }

    public HsReportConfigurationData() {
    }

    public HsReportConfigurationData(long id) {
        super(id);
    }
}
