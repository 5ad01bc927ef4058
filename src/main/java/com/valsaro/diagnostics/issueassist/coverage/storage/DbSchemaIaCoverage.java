/*
 * Holds the coverage database name and the table and column names that the storage uses, such as
 * the timeslot and trigger columns matched when a slot's record is replaced.
 */
package com.valsaro.diagnostics.issueassist.coverage.storage;

import android.provider.BaseColumns;

public final class DbSchemaIaCoverage {

    /**
     * Name of the DB for storing records.
     */
    public static final String DATABASE_NAME = "issueassist_2";

    /**
     * Defines the schema for the coverage data table.
     */
    public static class CoverageReport implements BaseColumns {

        public static final String TABLE_NAME = "CoverageReports";

        /**
         * Throws if it is ever reached, even through reflection, so the nested schema holder is
         * never instantiated.
         */
        private CoverageReport() {
            throw new IllegalAccessError("Utility class");
        }

        public static final String TIMESTAMP_COLUMN = "timestamp";

        public static final String TRIGGER_COLUMN = "trigger";

        public static final String TIMESLOT_COLUMN = "timeslot";

        public static final String ENVIRONMENT_COLUMN = "environment";

    }

    private DbSchemaIaCoverage() {
    }
}
