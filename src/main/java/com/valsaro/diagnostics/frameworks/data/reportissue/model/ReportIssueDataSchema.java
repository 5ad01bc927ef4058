/*
 * Column and table names shared by the ReportIssueData ORMLite annotations; the id column name
 * comes from BaseColumns._ID.
 */
package com.valsaro.diagnostics.frameworks.data.reportissue.model;

import android.provider.BaseColumns;

/**
 * The SQLite table schema for the {@link ReportIssueData} class
 */
public class ReportIssueDataSchema implements BaseColumns {
    public static final String TABLE_NAME = "report_issue_data";
    public static final String USING_RSA = "using_rsa";
    public static final String ENVIRONMENT_COL = "environment";
    public static final String CUSTOMER_INFO = "customer_info";
    public static final String TIMESTAMP_COL = "timestamp";

    private ReportIssueDataSchema() {
        // Throwing here blocks instantiation, even through reflection.
        throw new IllegalAccessError("Utility class");
    }
}
