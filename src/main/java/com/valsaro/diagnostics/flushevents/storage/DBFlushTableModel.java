/*
 * Describes one row of the db flush log, mapped by ORMLite onto the table named by
 * Constants.TABLE_NAME, with every column name taken from Constants. A row records how many
 * entries a storage held, how many were to be removed, the reason, the storage name, the events
 * that storage feeds and the source client. The no-argument constructor is for ORMLite, which
 * fills the fields itself. The other constructor is for callers building a new row, and the
 * getters read the values back.
 */
package com.valsaro.diagnostics.flushevents.storage;

import android.provider.BaseColumns;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.BaseEventData;

import java.util.Arrays;

/**
 * <code>DBFlushTableModel</code> extends BaseEventData class which holds the
 * entries log for the db flushes.
 * <p>
 */

@DatabaseTable(tableName = Constants.TABLE_NAME)
public class DBFlushTableModel extends BaseEventData implements BaseColumns {
    public int getEntries() {
        return entries;
    }

    public int getEntries_to_remove() {
        return entries_to_remove;
    }

    public String[] getEvents_affected() {
        return events_affected;
    }

    public String getReason() {
        return reason;
    }

    public String getSource_client() {
        return source_client;
    }

    public String getStorage_name() {
        return storage_name;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    /**
     * The database assigns this key on insert, so rows built with the full constructor keep 0 here
     * until they are saved.
     */
    @DatabaseField(generatedId = true, columnName = _ID)
    private int id;

    @DatabaseField(columnName = Constants.ENTRIES)
    private int entries;

    @DatabaseField(columnName = Constants.ENTRIESTOREMOVE)
    private int entries_to_remove;

    /**
     * The column is declared not-null, so saving a row whose timeStamp is null fails in the
     * database.
     */
    @DatabaseField(canBeNull = false, columnName = Constants.TIMESTAMP)
    private String timeStamp;

    @DatabaseField(columnName = Constants.REASON)
    private String reason;

    @DatabaseField(columnName = Constants.STORAGENAME)
    private String storage_name;

    /**
     * ORMLite stores the whole array as one serialized blob, so it can't be searched per element
     * in SQL.
     */
    @DatabaseField(columnName = Constants.EVENTS_AFFECTED, dataType = DataType.SERIALIZABLE)
    private String[] events_affected;

    @DatabaseField(columnName = Constants.SOURCE_CLIENT)
    private String source_client;

    public DBFlushTableModel() {
    }

    /**
     * Sets every column except id, which stays 0 until the database generates it.
     */
    public DBFlushTableModel(int entries, int entries_to_remove, String timeStamp,
                             String reason, String storage_name, String[] events_affected, String source_client) {
        this.entries = entries;
        this.entries_to_remove = entries_to_remove;
        this.timeStamp = timeStamp;
        this.reason = reason;
        this.storage_name = storage_name;
        this.events_affected = events_affected;
        this.source_client = source_client;
    }

    @Override
    public String toString() {
        // Arrays.toString prints the array's contents rather than its identity, for example [a,
        // b], or null when the field is null.
        return "DBFlushTableModel{" +
                "id=" + id +
                ", entries=" + entries +
                ", entries_to_remove=" + entries_to_remove +
                ", timeStamp='" + timeStamp + '\'' +
                ", reason='" + reason + '\'' +
                ", storage_name='" + storage_name + '\'' +
                ", events_affected=" + Arrays.toString(events_affected) +
                ", source_client='" + source_client + '\'' +
                '}';
    }
}
