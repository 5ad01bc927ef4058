/*
 * Names the database, table and columns for location freshness reports, so the entity annotations
 * and the storage queries use the same strings.
 */
package com.valsaro.diagnostics.issueassist.locationfreshness.storage;

import android.provider.BaseColumns;

public final class DbSchemaIaLocationFreshness {

    public static final String DATABASE_NAME = "ia_locationfreshness";

    private DbSchemaIaLocationFreshness() {
        // Prevent instantiation
    }

    /**
     * Implements BaseColumns so the _ID column name comes with it; that column holds the report's
     * generated id.
     */
    public static class LocationFreshnessReportSchema implements BaseColumns {
        public static final String TABLE_NAME = "IALocationFreshness";

        public static final String TIMESTAMP_COLUMN = "timestamp";
        public static final String ENVIRONMENT_COLUMN = "environment";
        public static final String SCHEMA_VERSION_COLUMN = "schemaVersion";
        public static final String TRIGGER_COLUMN = "trigger";

        /**
         * Throws even when reached by reflection, unlike the outer class's private constructor,
         * which only blocks normal calls.
         */
        private LocationFreshnessReportSchema() {
            // Prevent instantiation
            throw new IllegalAccessError("Not allowed to create instance");
        }
    }

}
