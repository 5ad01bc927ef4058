/*
 * Carries one database-flush record as event data. The constructor fills every field, Gson writes
 * the exposed fields under the snake_case names from the annotations, and toString gives a
 * readable dump for logs.
 */
package com.valsaro.diagnostics.flushevents.reporting;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.BaseEventData;

import java.util.Arrays;

public class DatabaseFlushedEventDataModel extends BaseEventData {

    @Expose
    @SerializedName("entries")
    private Integer entries;

    @Expose
    @SerializedName("entries_to_remove")
    private Integer entriesToRemove;

    @Expose
    @SerializedName("timestamp")
    private String timestamp;

    @Expose
    @SerializedName("reason")
    private String reason;

    @Expose
    @SerializedName("storage_name")
    private String storageName;

    @Expose
    @SerializedName("events_affected")
    private String[] events_affected;

    @Expose
    @SerializedName("source_client")
    private String  source_client;


    /**
     * Takes no copies and checks nothing, so null values from a stored row pass straight through,
     * including null for the two boxed counts.
     */
    public DatabaseFlushedEventDataModel(Integer entries,
                                         Integer entriesToRemove,
                                         String timestamp,
                                         String reason,
                                         String storageName,
                                         String[] events_affected,
                                         String source_client) {
        this.entries = entries;
        this.entriesToRemove = entriesToRemove;
        this.timestamp = timestamp;
        this.reason = reason;
        this.storageName = storageName;
        // The array is stored by reference, so later changes to the caller's array also show up in
        // this event.
        this.events_affected = events_affected;
        this.source_client = source_client;
    }

    @Override
    public String toString() {
        // Arrays.toString prints the elements, so an array of "a" and "b" becomes [a, b] and a
        // null array becomes null; it is quoted like the string fields even though it is an array.
        return "DatabaseFlushedEventDataModel{" +
                "entries=" + entries +
                ", entriesToRemove=" + entriesToRemove +
                ", timestamp='" + timestamp + '\'' +
                ", reason='" + reason + '\'' +
                ", storageName='" + storageName + '\'' +
                ", events_affected='" + Arrays.toString(events_affected) + '\'' +
                ", source_client='" + source_client + '\'' +
                '}';
    }
}
