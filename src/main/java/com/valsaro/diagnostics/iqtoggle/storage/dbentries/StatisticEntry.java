package com.valsaro.diagnostics.iqtoggle.storage.dbentries;

import android.provider.BaseColumns;

/**
 * Holds only table and column name constants and cannot be instantiated. BaseColumns adds the _ID
 * and _COUNT names.
 */
public final class StatisticEntry implements BaseColumns {

    /**
     * Private constructor
     */
    private StatisticEntry() {
    }

    /**
     * Table name
     */
    public static final String TABLE_NAME = "statistic";

    /**
     * Timestamp
     */
    public static final String TIMESTAMP = "timestamp";

    /**
     * Diagnostic opt-in status
     */
    public static final String IS_DIAGNOSTIC_ALLOW = "is_diagnostic_allow";

    /**
     * Offers opt-in status
     */
    public static final String IS_OFFERS_ALLOW = "is_offers_allow";

    /**
     * Location Sharing opt-in status
     */
    public static final String IS_LOCATION_ALLOW = "is_location_allow";

}
