/*
 * Abstract ORMLite base for report rows that each belong to one HsReportConfigurationData, linked
 * through the hsReportConfiguration_id column.
 */
package com.valsaro.diagnostics.hourlysnapshot;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.StoredData;

@DatabaseTable
public abstract class HsReportBaseData extends StoredData {
    public static final String HS_REPORT_CONFIG_ID_COLUMN_NAME = "hsReportConfiguration_id";

    /**
     * foreignAutoRefresh loads the full configuration whenever a row is read; foreignAutoCreate
     * inserts the configuration first if its id is still unset when this row is created.
     */
    @DatabaseField(foreign = true, columnName = HS_REPORT_CONFIG_ID_COLUMN_NAME, foreignAutoRefresh = true, foreignAutoCreate = true)
    public HsReportConfigurationData hsReportConfiguration;


    @Override
    public String toString() {
        return "HsReportBaseData{" +
                "hsReportConfiguration=" + hsReportConfiguration + "} " +
                super.toString();
    }

    public HsReportBaseData() {
    }

    public HsReportBaseData(long id) {
        super(id);
    }
}
