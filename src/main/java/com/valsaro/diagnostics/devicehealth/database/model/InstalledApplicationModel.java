/*
 * Holds one InstalledApps row: a generated id and a non-null foreign reference to an Applications
 * row, of which ORMLite stores only the referenced id.
 */
package com.valsaro.diagnostics.devicehealth.database.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "InstalledApps")
public class InstalledApplicationModel implements Serializable {
    private static final long serialVersionUID = -1277667066378052771L;

    @DatabaseField(columnName = "_id", generatedId = true)
    private Integer id;

    @DatabaseField(columnName = "application", canBeNull = false, foreign = true)
    private ApplicationModel application;

    public ApplicationModel getApplication() {
        return application;
    }

    public void setApplication(ApplicationModel application) {
        this.application = application;
    }
}
