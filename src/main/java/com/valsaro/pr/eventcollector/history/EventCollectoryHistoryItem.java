package com.valsaro.pr.eventcollector.history;

/**
 * Represents a debug event.  A debug event includes information on the inputs and results of an event
 * collector operation.  It is written to the history file as a json string.
 */
@SuppressWarnings({"FieldCanBeLocal", "unused"})
public final class EventCollectoryHistoryItem {

    // These five fields are the ones the itemSerializer writes, and in this order: id, timestamp,
    // action, name, data.
    public String action;

    public String data;

    // A database row id, or -1 for scheduler records.
    public long id;
    public String name;
    // Milliseconds from System.currentTimeMillis or the event insert time.
    public long timestamp;

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setData(String data) {
        this.data = data;
    }


    public String getAction() {
        return action;
    }

    public String getData() {
        return data;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }


    public long getTimestamp() {
        return timestamp;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }


}
