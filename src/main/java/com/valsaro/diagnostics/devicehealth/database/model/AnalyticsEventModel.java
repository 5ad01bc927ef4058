/*
 * Maps one analytics event to a row of the AnalyticsEvents table through ORMLite, holding the
 * event name, an int timestamp and the parameters as long text. The database assigns the row id
 * when the row is created, so getId returns null on an object that has not been stored yet; there
 * is no setter for the id.
 */
package com.valsaro.diagnostics.devicehealth.database.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "AnalyticsEvents")
public class AnalyticsEventModel implements Serializable {
    private static final long serialVersionUID = -1708566784716561297L;

    @DatabaseField(columnName = "_id", generatedId = true)
    private Long id;
    @DatabaseField(columnName = "event_name", canBeNull = false, dataType = DataType.LONG_STRING)
    private String eventName;
    @DatabaseField(columnName = "timestamp", canBeNull = false)
    private int timeStamp;
    @DatabaseField(columnName = "parameters", canBeNull = false, dataType = DataType.LONG_STRING)
    private String parameters;

    public String getEventName() {
        return eventName;
    }

    public Long getId() {
        return id;
    }

    public String getParameters() {
        return parameters;
    }

    public int getTimeStamp() {
        return timeStamp;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setParameters(String parameters) {
        this.parameters = parameters;
    }

    public void setTimeStamp(int timeStamp) {
        this.timeStamp = timeStamp;
    }

    @Override
    public String toString() {
        return "AnalyticsEventModel{" +
                "eventName='" + eventName + '\'' +
                ", timeStamp=" + timeStamp +
                ", parameters='" + parameters + '\'' +
                '}';
    }
}
