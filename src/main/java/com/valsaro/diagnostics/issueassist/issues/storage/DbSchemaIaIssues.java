package com.valsaro.diagnostics.issueassist.issues.storage;

import android.provider.BaseColumns;

/**
 * Schema for the database of a {@link com.valsaro.diagnostics.issueassist.issues.model.IssueReport}
 */
public final class DbSchemaIaIssues {

    /**
     * The issue reports database name.
     */
    public static final String DATABASE_NAME = "issue_reports";


    /**
     * Schema for a {@link com.valsaro.diagnostics.issueassist.issues.model.IssueReport}
     */
    public static class IssueReport implements BaseColumns {

        /**
         * The Issue reports table name.
         */
        public static final String TABLE_NAME = "IssueReports";
        /**
         * The Issue column.
         */
        public static final String ISSUE_COLUMN = "issue";
        /**
         * The Timestamp column.
         */
        public static final String TIMESTAMP_COLUMN = "timestamp";
        /**
         * The Environment snapshot column.
         */
        public static final String ENVIRONMENT_COLUMN = "environment";
        /**
         * The Issue data column.
         */
        public static final String ISSUE_DATA_COLUMN = "issue_data";


        private IssueReport() {
            throw new IllegalAccessError("Utility class");
        }
    }


    private DbSchemaIaIssues() {
    }
}
