package com.valsaro.diagnostics.hourlysnapshot.permission;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.valsaro.diagnostics.hourlysnapshot.HsReportBaseData;

/**
 * This data model reflects permission for added android application permissions
 * This is stored any time a permission is changed.
 * For each change a separate record is created.
 */
@DatabaseTable(tableName = "PermissionChangedEventDCF")
public class PermissionChangedEventModel extends HsReportBaseData {

    /**
     * Holds the shortened name (last dot-separated segment, at most 64 characters), not the full
     * name kept in PermissionModel.
     */
    @DatabaseField(canBeNull = false)
    private String permissionName;
    /**
     * True when the permission was granted at the moment of the change.
     */
    @DatabaseField(canBeNull = false)
    private boolean optedId;

    /**
     * ORMLite needs a no-argument constructor to build rows read from the table.
     */
    public PermissionChangedEventModel() {
    }

    public String getPermissionName() {
        return permissionName;
    }

    public boolean isOptedId() {
        return optedId;
    }

    @Override
    public String toString() {
        return "PermissionChangedEventModel{" +
                "permissionName='" + permissionName + '\'' +
                ", optedId=" + optedId +
                "} " + super.toString();
    }

    public PermissionChangedEventModel(long occurrenceTime, String permissionName, boolean optedId) {
        super(occurrenceTime);
        this.permissionName = permissionName;
        this.optedId = optedId;
    }
}
