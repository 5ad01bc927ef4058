package com.valsaro.diagnostics.flushevents.storage;

import android.provider.BaseColumns;

/**
 * <code>Constants</code> implements BaseColumns in android.provider.
 * <p>
 * Constants extends BaseColumns so database specific column names and values are
 * defined in this model class. This class defines the constants for the db flush
 * table and the source client value.
 */

public class Constants implements BaseColumns {

    /**
     * Value written to the source_client column to mark rows from this client.
     */
    public static final String SOURCE_VALUE = "DSDK";
    public static final String SOURCE_CLIENT = "source_client";
    /**
     * Used as a column name by DBFlushTableModel, not as a date format; changing it renames the
     * stored column.
     */
    public static final String TIMESTAMP = "yyyy:mm:dd";
    public static final String TABLE_NAME = "dbflushtable";
    public static final String STORAGENAME = "table";
    public static final String EVENTS_AFFECTED = "events_affected";
    public static final String REASON = "reason";
    public static final String ENTRIES = "entries";
    public static final String ENTRIESTOREMOVE = "entriestoremove";

}
