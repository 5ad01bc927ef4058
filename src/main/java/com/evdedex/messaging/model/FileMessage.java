/*
 * Holds one immutable row of the files table, which describes the file attached to a message and
 * links to that message through relatedMessageRowID. Rows are built either directly or by
 * fromCursor, which reads each column by name at the cursor's current position.
 */
package com.evdedex.messaging.model;

import android.database.Cursor;

import com.evdedex.infra.database.tables.FilesTable;

/**
 * A row of the files table: the file of a file message.
 */
public class FileMessage {

    private final long fileRowId;
    private final String preview;
    private final String localUrl;
    private final String fileType;
    private final FilesTable.LoadStatus loadStatus;
    private final String swiftPath;
    /**
     * Holds the relatedMessageRowID column as it was read; the class does not check that such a
     * message row exists.
     */
    private final long relatedMessageRowID;

    public FileMessage(long fileRowId, String preview, String localUrl, String fileType,
                       FilesTable.LoadStatus loadStatus, String swiftPath, long relatedMessageRowID) {
        this.fileRowId = fileRowId;
        this.preview = preview;
        this.localUrl = localUrl;
        this.fileType = fileType;
        this.loadStatus = loadStatus;
        this.swiftPath = swiftPath;
        this.relatedMessageRowID = relatedMessageRowID;
    }

    /** Reads the cursor's current row (all columns of the files table). */
    public static FileMessage fromCursor(Cursor cursor) {
        // Columns are looked up by name with getColumnIndexOrThrow, so a cursor missing any of the
        // seven columns throws IllegalArgumentException instead of reading the wrong column.
        // loadStatus is stored as an int and turned back into the enum by
        // FilesTable.LoadStatus.fromOrdinal. The cursor must already be positioned on a row.
        return new FileMessage(
                cursor.getLong(cursor.getColumnIndexOrThrow("_id")),
                cursor.getString(cursor.getColumnIndexOrThrow("preview")),
                cursor.getString(cursor.getColumnIndexOrThrow("localUrl")),
                cursor.getString(cursor.getColumnIndexOrThrow("fileType")),
                FilesTable.LoadStatus.fromOrdinal(cursor.getInt(cursor.getColumnIndexOrThrow("loadStatus"))),
                cursor.getString(cursor.getColumnIndexOrThrow("swiftPath")),
                cursor.getLong(cursor.getColumnIndexOrThrow("relatedMessageRowID")));
    }

    public long getFileRowId() {
        return fileRowId;
    }

    public String getPreview() {
        return preview;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getFileType() {
        return fileType;
    }

    public FilesTable.LoadStatus getLoadStatus() {
        return loadStatus;
    }

    public String getSwiftPath() {
        return swiftPath;
    }

    public long getRelatedMessageRowID() {
        return relatedMessageRowID;
    }
}
