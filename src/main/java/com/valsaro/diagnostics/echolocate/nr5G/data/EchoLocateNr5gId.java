/*
 * ORMLite table entity that identifies one NR5G report by trigger id and API version;
 * EchoLocateNr5gBaseData rows refer to it through a foreign key.
 */
package com.valsaro.diagnostics.echolocate.nr5G.data;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.valsaro.diagnostics.echolocate.lte.DataMetricsWrapper;
import com.valsaro.diagnostics.hourlysnapshot.HsReportBaseData;

@DatabaseTable(tableName = "EchoLocateNr5gId")
public class EchoLocateNr5gId extends HsReportBaseData {

    public static final String TRIGGER_ID_COLUMN_NAME = "triggerId";
    public static final String API_VERSION_COLUMN_NAME = "apiVersion";

    @DatabaseField(columnName = TRIGGER_ID_COLUMN_NAME)
    private Integer triggerId;

    /**
     * ORMLite stores an enum field by its name by default.
     */
    @DatabaseField(columnName = API_VERSION_COLUMN_NAME)
    private DataMetricsWrapper.ApiVersion apiVersion;

    public EchoLocateNr5gId() {}

    public EchoLocateNr5gId(long timestamp) {
        super(timestamp);
    }

    public DataMetricsWrapper.ApiVersion getApiVersion() {
        return apiVersion;
    }

    public Integer getTriggerId() {
        return triggerId;
    }

    public void setApiVersion(DataMetricsWrapper.ApiVersion apiVersion) {
        this.apiVersion = apiVersion;
    }

    public void setTriggerId(Integer triggerId) {
        this.triggerId = triggerId;
    }

    @Override
    public String toString() {
        // Joins trigger id and version with an underscore. String concatenation turns a null field
        // into the text null, so an unset id gives null_ followed by the version.
        return triggerId + "_" + apiVersion;
    }
}
