package com.valsaro.diagnostics.issueassist.coverage3.storage;

import android.provider.BaseColumns;

/**
 * Contract class for the Coverage.
 */
public final class DbSchemaIaCoverage3 {

    /**
     * Resolves to "issueassist_3"; the char is appended as a character, not its code, because the
     * left side is already a String.
     */
    public static final String DATABASE_NAME = "issueassist" + '_' + "3";

    // To prevent someone from accidentally instantiating the contract class,
    // give it an empty constructor.
    private DbSchemaIaCoverage3() {
    }

    /**
     * Schema for the coverage report.
     */
    public static class CoverageReport3 implements BaseColumns {
        public static final String TABLE_NAME = "CoverageReports3";

        // content:
        public static final String TIMESTAMP_COLUMN = "timestamp";
        /**
         * Timestamp and trigger are the pair CoverageReportStorage3 matches on when replacing a
         * timeslot's earlier report.
         */
        public static final String TRIGGER_COLUMN = "trigger";
        public static final String ENVIRONMENT_COLUMN = "environment";
        // metadata
        public static final String SCHEMA_VERSION_COLUMN = "schemaVersion";

        private CoverageReport3() {
            // Throws so that reflective calls cannot create an instance either.
            throw new IllegalAccessError("Utility class");
        }

    }
}
