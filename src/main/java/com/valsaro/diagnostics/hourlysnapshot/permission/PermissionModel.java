/*
 * Keeps one row per platform permission with its last known opted-in state. The permission module
 * reads this row to tell whether a freshly checked state differs, creates it on first sighting,
 * and updates it after a change event is stored.
 */
package com.valsaro.diagnostics.hourlysnapshot.permission;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.StoredData;

/**
 * This data model reflects permission for added android application permissions
 * This stores reference, last known state of permission.
 */
@DatabaseTable(tableName = "CurrentPermissionStatusDCF")
public class PermissionModel extends StoredData {

    /**
     * Column name shared with the queries that look a row up by permission name; the module
     * matches on the full, unshortened permission name here.
     */
    public static final String PERMISSION_NAME_FIELD = "permissionName";

    /**
     * Unique, so a second insert with the same name fails; the module therefore updates the
     * existing row instead of creating another.
     */
    @DatabaseField(canBeNull = false, unique = true, columnName = PERMISSION_NAME_FIELD)
    private String permissionName;
    @DatabaseField(canBeNull = false)
    private boolean optedId;

    public PermissionModel() {
    }

    public String getPermissionName() {
        return permissionName;
    }

    public boolean isOptedId() {
        return optedId;
    }

    public void setOptedId(boolean optedId) {
        this.optedId = optedId;
    }

    public void setPermissionName(String permissionName) {
        this.permissionName = permissionName;
    }

    @Override
    public String toString() {
        return "PermissionModel{" +
                "permissionName='" + permissionName + '\'' +
                ", optedId=" + optedId +
                "} " + super.toString();
    }

    public PermissionModel(long occurrenceTime, String permissionName, boolean optedId) {
        super(occurrenceTime);
        this.permissionName = permissionName;
        this.optedId = optedId;
    }
}
