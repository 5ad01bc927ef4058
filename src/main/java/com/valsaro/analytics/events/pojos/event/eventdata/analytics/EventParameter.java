package com.valsaro.analytics.events.pojos.event.eventdata.analytics;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson payload of one name and value pair attached to an analytics event (for example the
 * extras of a tapped notification). A field never set stays null and Gson leaves it out.
 */
public class EventParameter {
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("value")
    @Expose
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public EventParameter withName(String name) {
        this.name = name;
        return this;
    }

    public EventParameter withValue(String value) {
        this.value = value;
        return this;
    }

    @Override
    public String toString() {
        return "EventParameter{name='" + name + "', value='" + value + "'}";
    }
}
