/*
 * Room entity for one stored event: an auto-assigned id, a 0/1 envelope flag, the creation time in
 * epoch milliseconds, a name, a filter string matched with LIKE, and a JSON payload. The
 * (insertTime, filter) index serves the time- and filter-bounded queries.
 */
package com.valsaro.pr.eventcollector.models;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@Entity(indices = { @Index("id"), @Index(value = { "insertTime","filter" }) })
public class EventReference {

    @PrimaryKey(autoGenerate = true)
    public int id;

    public int hasEnvelope;

    public long insertTime;

    public String eventName;

    public String filter;

    public String jsonStr;

    // Stamps the creation time, which becomes the stored insert time unless a caller changes it
    // before inserting.
    public EventReference() {
        insertTime = System.currentTimeMillis();
    }

    @Override
    public String toString() {
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US );
        return "EventReference{" +
                "id=" + id +
                ", hasEnvelope=" + hasEnvelope +
                ", insertTime=" + format.format(new Date(insertTime)) +
                ", eventName='" + eventName + '\'' +
                ", filter='" + filter + '\'' +
                ", jsonStr='" + jsonStr + '\'' +
                '}';
    }
}
