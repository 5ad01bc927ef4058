/*
 * Serves as the base for the event collector's background work: each subclass sets a name and a
 * jobId from the constants here and implements runJob. The constructor defaults the name to the
 * class's simple name, which subclass constructors then overwrite. terminateRequested is a one-way
 * flag that callers read through terminateScheduling.
 */
package com.valsaro.pr.eventcollector.jobs;

import com.valsaro.pr.eventcollector.models.EventReference;
import com.valsaro.pr.eventcollector.utils.CsdkLog;

import java.util.List;

public abstract class Job {

    public static final int INVALID_JOB=-1;
    public static final int CHANGE_CONFIG_JOB=1000;
    public static final int ADD_EVENT_JOB=1003;
    public static final int SEND_EVENTS_JOB=1006;
    public static final int REMOVE_EXPIRED_EVENTS_JOB=1009;
    public static final int REMOVE_ALL_EVENTS_JOB=1012;
    public static final int ADD_JSON_EVENTS_JOB=1018;
    public static final int TICKLE_EM_JOB =1021;
    public static final int REMOVE_EVENTS_MAX_Q_SIZE_JOB=1015;
    public static final int DELAY_JOB=1024;
    public static final int GSON_JOB=1027;
    public final static int INSERT_TC_ZIPKIN_EVENTS=1030;
    public final static int FB_CONFIG_EVENT_JOB=1036;

    public static final int PRINT_EVENTS_JOB=1033;


    public static final int TRUE =1;
    public static final int FALSE=0;
    public int jobId=INVALID_JOB;

    public boolean terminateRequested = false;
    public String name;
    protected static final String DELETE_IMMEDIATELY="delete_immediately";
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public abstract void runJob();

    /**
     * Only true is applied, so passing false never clears a flag that is already set.
     */
    public void setTerminateScheduling(boolean turnOn) {
        if (turnOn) {
            terminateRequested = turnOn;
        }
    }
    public boolean terminateScheduling() {
        return terminateRequested;
    }

    /**
     * Logs the ids of the deleted events.
     */
    public void logDeletedEvents(List<EventReference> events) {
        // Each id is followed by a comma and a space, so the logged list ends with a trailing
        // separator; for example, ids 4 and 7 log as "4, 7, ".
        StringBuilder eventsListStr = new StringBuilder("");

        for (EventReference event: events) {
            eventsListStr.append(event.id + ", ");
        }

        CsdkLog.d("Event Deleted: " + eventsListStr.toString());
    }

    public Job() {
        name = this.getClass().getSimpleName();
    }

}
