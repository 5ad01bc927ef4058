/*
 * Holds one stored package install, uninstall or upgrade record: the timestamp and report
 * configuration come from HsReportBaseData, the package from a linked AppIdentifierModel row, and
 * the kind of change from action.
 */
package com.valsaro.diagnostics.hourlysnapshot.appinstall;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.valsaro.diagnostics.hourlysnapshot.HsReportBaseData;
import com.valsaro.diagnostics.hourlysnapshot.appidentifier.AppIdentifierModel;

@DatabaseTable(tableName = "AppInstallDataDCF")
public class AppInstallData extends HsReportBaseData {
    /**
     * foreignAutoCreate saves an unsaved identifier when this row is saved, and foreignAutoRefresh
     * loads the whole identifier on read rather than only its id.
     */
    @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    public AppIdentifierModel identifier;

    /**
     * Holds one of the ACTION_* strings from AppInstallModule.
     */
    @DatabaseField(columnName = COLUMN_NAME_ACTION)
    public String action;

    public static final String COLUMN_NAME_ACTION = "action";

    /**
     * ORMLite builds rows it reads through this no-argument constructor.
     */
    public AppInstallData() {
    }

    @Override
    public String toString() {
        return "AppInstallData{" +
            "action='" + action + '\'' +
            ", identifier=" + identifier +
            "} " + super.toString();
    }

    public AppInstallData(long timestamp) {
        super(timestamp);
    }
}
