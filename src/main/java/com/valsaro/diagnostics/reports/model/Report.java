/*
 * Gson model for one report: a name, an optional enabled flag and a list of Event entries.
 * getEventStatus copies the events into a name-to-status map on each call and looks the requested
 * event up there.
 */
package com.valsaro.diagnostics.reports.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Report {

    @SerializedName("enabled")
    @Expose
    private Boolean enabled;
    /**
     * Has no Gson annotations; created on the first getEventStatus call and never cleared, so
     * names put by earlier calls stay in it.
     */
    private Map<String, Boolean> eventStatusMap;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("events")
    @Expose
    private List<Event> events = null;

    public Boolean getEnabled() {
        return enabled;
    }

    public boolean getEventStatus(String reportEvent) {
        if (eventStatusMap == null) {
            eventStatusMap = new HashMap<>();
        }
        if (events != null) {
            for (Event event : events) {
                eventStatusMap.put(event.getName(), event.getEnabled());
            }
        }
        // An unknown name or a null status yields true. Example: events [a:false, b:null] give a
        // false, b true, c true; with two events of the same name, the later one in the list wins.
        return eventStatusMap.get(reportEvent) != null ? eventStatusMap.get(reportEvent) : true;
    }

    public List<Event> getEvents() {
        return events;
    }

    public String getName() {
        return name;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setEvents(List<Event> events) {
        this.events = events;
    }

    public void setName(String name) {
        this.name = name;
    }

}
