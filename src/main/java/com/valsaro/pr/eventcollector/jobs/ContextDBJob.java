package com.valsaro.pr.eventcollector.jobs;

import android.content.Context;

import com.valsaro.pr.eventcollector.EventCollectorDatabase;

/**
 * A job that works on the event database; the EventManager hands it the database and the app
 * context before it runs.
 */
public abstract class ContextDBJob extends Job {

    public EventCollectorDatabase db;
    public Context context;

    public void setDb(EventCollectorDatabase db) {
        this.db = db;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
