package com.valsaro.diagnostics.hourlysnapshot.appidentifier;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.valsaro.diagnostics.hourlysnapshot.HsReportBaseData;

/**
 * One row per package: packageName is unique, so writing a second row for a package that is
 * already stored needs the existing row's id.
 */
@DatabaseTable(tableName = "AppIdentifierModelDCF")
public class AppIdentifierModel extends HsReportBaseData {

    /**
     * These column names are used in the module's queries, so renaming them changes both the
     * schema and those lookups.
     */
    public static final String COLUMN_NAME_PACKAGE = "packageName";
    public static final String COLUMN_NAME_UID = "uid";
    public static final String COLUMN_NAME_UNINSTALLED = "uninstalled";

    /**
     * package name
     */
    @DatabaseField(columnName = COLUMN_NAME_PACKAGE, unique = true)
    public String packageName;

    /**
     * application label, resolved in English where possible
     */
    @DatabaseField
    public String applicationName;

    /**
     * string that describes the apps version; ie "1.0"
     */
    @DatabaseField
    public String versionName;

    /**
     * integer that represents the app's version, used internally for comparison
     */
    @DatabaseField
    public int versionCode;

    /**
     * string version name for app prior to an update
     */
    @DatabaseField
    public String previousVersionName;

    /**
     * version code for app prior to an update
     */
    @DatabaseField
    public int previousVersionCode;

    /**
     * {@code true} if app is a preinstalled app
     */
    @DatabaseField
    public boolean preloaded;

    /**
     * app location; internal or external
     */
    @DatabaseField
    public String location;

    /**
     * Package name that initiated the installation
     */
    @DatabaseField
    public String installationSource;

    /**
     * date of the most recent update
     */
    @DatabaseField
    public long lastUpdateDate;

    /**
     * date of the first install
     */
    @DatabaseField
    public long firstInstallDate;

    /**
     * Kernel user-ID that has been assigned to this application;
     * currently this is not a unique ID (multiple applications can have the same uid).
     */
    @DatabaseField(columnName = COLUMN_NAME_UID)
    public long uid;

    /**
     * {@code true} if application is uninstalled
     */
    @DatabaseField(columnName = COLUMN_NAME_UNINSTALLED)
    public boolean uninstalled = false;

    /**
     * ORMLite uses this no-arg constructor to build rows from query results. The module also uses
     * it for empty placeholder models that it never stores.
     */
    public AppIdentifierModel() {
    }

    @Override
    public String toString() {
        return "AppIdentifierModel{" +
                "packageName='" + packageName + '\'' +
                ", applicationName='" + applicationName + '\'' +
                ", versionName='" + versionName + '\'' +
                ", versionCode=" + versionCode +
                ", previousVersionName='" + previousVersionName + '\'' +
                ", previousVersionCode=" + previousVersionCode +
                ", preloaded=" + preloaded +
                ", location='" + location + '\'' +
                ", installationSource='" + installationSource + '\'' +
                ", lastUpdateDate=" + lastUpdateDate +
                ", firstInstallDate=" + firstInstallDate +
                ", uid=" + uid +
                ", uninstalled=" + uninstalled +
                "} " + super.toString();
    }

    /**
     * The occurrence time is passed to the base report data, which stamps the row with the event
     * or scan time.
     */
    public AppIdentifierModel(long occurrenceTime) {
        super(occurrenceTime);
    }
}
