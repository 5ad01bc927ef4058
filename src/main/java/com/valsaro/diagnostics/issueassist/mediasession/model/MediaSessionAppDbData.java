package com.valsaro.diagnostics.issueassist.mediasession.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Launch count of one media application, kept to sample which launches are reported. The package
 * name is the row id.
 */
@DatabaseTable(tableName = "mediasessionapp")
public class MediaSessionAppDbData {

    @DatabaseField(id = true, columnName = "packagename")
    private String packageName;

    @DatabaseField(columnName = "applicationlaunchcount")
    private int applicationLaunchCount;

    public MediaSessionAppDbData() {
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getApplicationLaunchCount() {
        return applicationLaunchCount;
    }

    public void setApplicationLaunchCount(int applicationLaunchCount) {
        this.applicationLaunchCount = applicationLaunchCount;
    }
}
