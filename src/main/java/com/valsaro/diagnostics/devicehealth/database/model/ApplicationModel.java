/*
 * Maps an application to an Applications row identified by a unique, non-null package name, with
 * an optional label. ApplicationEventModel and InstalledApplicationModel point to these rows
 * through their foreign application columns, which hold this id. Unlike the other models here, it
 * also exposes setId.
 */
package com.valsaro.diagnostics.devicehealth.database.model;

import android.text.TextUtils;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "Applications")
public class ApplicationModel implements Serializable {

    private static final long serialVersionUID = -8278768466190794997L;

    @DatabaseField(columnName = "_id", generatedId = true)
    private Integer id;

    /**
     * unique = true makes the database reject a second row with the same package name, so a lookup
     * by package finds at most one row.
     */
    @DatabaseField(
            columnName = "package",
            canBeNull = false,
            unique = true,
            dataType = DataType.LONG_STRING
    )
    private String packageName;

    @DatabaseField(
            columnName = "label",
            canBeNull = true,
            dataType = DataType.LONG_STRING
    )
    private String label;

    public ApplicationModel() {
    }

    /**
     * HTML-escapes the label, for example & becomes &amp;, so it can be placed inside HTML text.
     */
    public String getEncapsulatedLabel() {
        return TextUtils.htmlEncode(label);
    }

    public Integer getId() {
        return this.id;
    }

    public String getLabel() {
        return this.label;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * The parameter is named appName, but the value is stored as the package name.
     */
    public void setPackageName(String appName) {
        this.packageName = appName;
    }

    public ApplicationModel(String packageName, String label) {
        this.packageName = packageName;
        this.label = label;
    }
}
