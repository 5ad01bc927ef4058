package com.evdedex.infra.database.tables;

/**
 * The "files" table: the files of file messages (preview, local copy, type, load status, server
 * path) with the row id of their message.
 */
public final class FilesTable {

    public static final String TABLE_NAME = "files";

    /** Stored as its ordinal: add new states at the end. */
    public enum LoadStatus {
        NOT_STARTED,
        PROCESSING,
        REQUESTING_URL,
        DOWNLOADING,
        COMPLETED,
        FAILED,
        PREVIEW_ERROR,
        TOKEN_EXPIRED;

        /** An unknown ordinal gives NOT_STARTED. */
        public static LoadStatus fromOrdinal(int ordinal) {
            LoadStatus[] values = values();
            return ordinal >= 0 && ordinal < values.length ? values[ordinal] : NOT_STARTED;
        }
    }

    public static final String CREATE = "CREATE TABLE IF NOT EXISTS files ("
            + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
            + "preview TEXT, "
            + "localUrl TEXT, "
            + "localUrlTimestamp INTEGER, "
            + "fileType TEXT, "
            + "loadStatus INTEGER, "
            + "swiftPath TEXT, "
            + "relatedMessageRowID INTEGER)";

    private FilesTable() {
    }
}
