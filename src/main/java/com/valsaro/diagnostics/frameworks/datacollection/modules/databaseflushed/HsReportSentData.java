/*
 * ORMLite row in the HsReportSentDataDCF table. It pairs the inherited timestamp, which is the
 * time the row was written, with lastReportSentTimestamp taken from the report intent.
 * DatabaseFlushedModule compares removed entries against the newest row's second value.
 */
package com.valsaro.diagnostics.frameworks.datacollection.modules.databaseflushed;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.StoredData;

@DatabaseTable(tableName = "HsReportSentDataDCF")
public class HsReportSentData extends StoredData {
    private static final String COLUMN_NAME_LAST_REPORT_SENT_TIMESTAMP = "lastReportSentTimestamp";

    @DatabaseField(columnName = COLUMN_NAME_LAST_REPORT_SENT_TIMESTAMP)
    private long lastReportSentTimestamp;

    public long getLastReportSentTimestamp() {
        return lastReportSentTimestamp;
    }

    /**
     * Required by ORMLite for restoring data from the database.
     */
    public HsReportSentData() {
    }

    public HsReportSentData(long timestamp, long lastReportSentTimestamp) {
        super(timestamp);
        this.lastReportSentTimestamp = lastReportSentTimestamp;
    }
}
