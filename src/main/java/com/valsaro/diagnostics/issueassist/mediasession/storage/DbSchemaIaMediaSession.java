/*
 * Names the media session report database, its table and its columns as string constants, so the
 * ORM helper and the storage class use one shared set of names for the same schema.
 */
package com.valsaro.diagnostics.issueassist.mediasession.storage;

import android.provider.BaseColumns;

public class DbSchemaIaMediaSession {

    public static final String DATABASE_NAME = "issueassist_2_media_session";

    private DbSchemaIaMediaSession() {}

    /**
     * Implementing BaseColumns adds the standard _ID and _COUNT column names to these;
     * TIMESTAMP_COLUMN is the sort column for MediaSessionReportStorage.getReports.
     */
    public static class MediaSessionReport implements BaseColumns {
        public static final String TABLE_NAME = "MediaSessionReports";
        public static final String TIMESTAMP_COLUMN = "timestamp";
        public static final String PACKAGE_NAME = "packageName";
        public static final String RESOLUTION = "resolution";
        public static final String CODEC = "codec";
        public static final String START_ENVIRONMENT = "startEnvironment";
        public static final String END_ENVIRONMENT = "endEnvironment";
        public static final String PLAYBACK = "playback";

        private MediaSessionReport() {
            throw new IllegalAccessError("Utility class");
        }
    }
}
