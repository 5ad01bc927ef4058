/*
 * Maps one application event to an ApplicationEvents row: an integer event code, a Long time kept
 * in the column named "column", and a foreign reference to the Applications row it concerns.
 * ORMLite needs the no-argument constructor to build objects when reading rows, while the
 * three-argument constructor fills every stored field except the generated id for a new event.
 */
package com.valsaro.diagnostics.devicehealth.database.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "ApplicationEvents")
public class ApplicationEventModel implements Serializable {

    private static final long serialVersionUID = -4682962701502225462L;

    @DatabaseField(columnName = "_id", generatedId = true)
    private Integer id;

    @DatabaseField(columnName = "event", canBeNull = false)
    private Integer eventName;

    @DatabaseField(columnName = "column", canBeNull = false)
    private Long timeStamp;

    /**
     * As a foreign field, ORMLite stores only the referenced application's id in this column, so
     * the ApplicationModel needs an id, for example by being saved first, before this row is
     * written.
     */
    @DatabaseField(columnName = "application", canBeNull = false, foreign = true)
    private ApplicationModel application;

    public ApplicationEventModel() {
    }

    public ApplicationModel getApplication() {
        return application;
    }

    public Integer getEventName() {
        return eventName;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setApplication(ApplicationModel application) {
        this.application = application;
    }

    public void setEventName(Integer eventName) {
        this.eventName = eventName;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public ApplicationEventModel(Integer eventName, long timeStamp, ApplicationModel application) {
        this.eventName = eventName;
        this.timeStamp = timeStamp;
        this.application = application;
    }
}
