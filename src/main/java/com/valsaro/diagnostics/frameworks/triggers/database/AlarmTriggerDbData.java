package com.valsaro.diagnostics.frameworks.triggers.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A scheduled alarm trigger, stored by its uuid (the "uuid" column is the id).
 */
@DatabaseTable
public class AlarmTriggerDbData {

    public static final String COLUMN_NAME_UUID = "uuid";

    @DatabaseField(id = true, columnName = COLUMN_NAME_UUID)
    private String id;

    public AlarmTriggerDbData() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
