package com.evdedex.messaging.model;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.Nullable;

import com.evdedex.infra.database.BaseDBRepository;
import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.infra.database.DataBaseExecutor;
import com.evdedex.infra.database.tables.FilesTable;
import com.evdedex.infra.log.LPLog;
import com.evdedex.messaging.MessagingFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Repository over the "files" table. Private helpers run on the DB thread; public methods wrap
 * them in a DataBaseCommand or hand them to DataBaseExecutor.
 */
public class AmsFiles extends BaseDBRepository {

    /**
     * Varargs result; updateLoadStatus passes an empty Void array, so void callers get no
     * elements.
     */
    public interface ExecutionCallback<T> {
        void onResult(T... result);
    }

    public AmsFiles() {
        super("files");
    }

    // For use on DB thread
    private Long insertFileRow(FileMessage row, long messageRowId) {
        LPLog.INSTANCE.d("AmsFiles", "Adding file: " + row.getLocalUrl() + " type: " + row.getFileType());

        ContentValues values = new ContentValues();
        values.put("preview", row.getPreview());
        // localUrl and localUrlTimestamp are written only together. The timestamp orders eviction
        // in getOldestLocalPaths. A null url leaves both columns unset.
        if (row.getLocalUrl() != null) {
            values.put("localUrl", row.getLocalUrl());
            values.put("localUrlTimestamp", System.currentTimeMillis());
        }
        values.put("fileType", row.getFileType());
        // Stored as the enum ordinal, so reordering LoadStatus constants changes the meaning of
        // rows already stored.
        values.put("loadStatus", row.getLoadStatus().ordinal());
        values.put("swiftPath", row.getSwiftPath());
        values.put("relatedMessageRowID", messageRowId);

        return getDB().insert(values);
    }

    /**
     * For use on DBThread
     */
    private FileMessage getFileOnDbThread(long rowId) {
        return getFileByFileRowIdOnDbThread(rowId);
    }

    /**
     * For use on DBThread
     * Joins the files, messages and dialogs tables.
     */
    private ArrayList<String> getOldestLocalPaths(String dialogId, List<String> fileTypes, int numberOfResults) {
        ArrayList<String> pathsArray = new ArrayList<>();
        ArrayList<Object> args = new ArrayList<>();
        // Opens with ") IN (" to close the "LOWER(files.fileType" added below. Example: two types
        // give " and LOWER(files.fileType) IN ( ? , ? ) ".
        final StringBuilder args_in_params = new StringBuilder(") IN (");
        args.add(dialogId);
        StringBuilder query = new StringBuilder();
        query.append("select ").append("localUrl").append(" from ")
                .append("files").append(", ").append("messages").append(", ").append("dialogs")
                .append(" where ").append("dialogs").append(".").append("target_id").append("= ?")
                .append(" and ").append("localUrl").append(" <> '' ");
        // Null or empty fileTypes means no type filter. Only the column is lower-cased, so the
        // given types must already be lower case to match.
        if (fileTypes != null && !fileTypes.isEmpty()) {
            for (int i = 0; i < fileTypes.size(); i++) {
                args_in_params.append(i == 0 ? " ? " : ", ? ");
            }
            args.addAll(fileTypes);
            args_in_params.append(") ");
            query.append(" and LOWER(").append("files").append(".").append("fileType");
            query.append(args_in_params);
        }
        // The join conditions come after the optional filter so every clause starts with " and ".
        // Ascending order returns the oldest cached files first.
        query.append(" and ").append("dialogs").append(".").append("dialog_id").append("=").append("messages").append(".").append("dialogId")
                .append(" and ").append("files").append(".").append("relatedMessageRowID").append("=").append("messages").append(".").append("_id")
                .append(" order by ").append("localUrlTimestamp").append(" limit ").append("?").append(" ;");
        LPLog.INSTANCE.d("AmsFiles", "query: " + query.toString());
        // Added last because the limit is the final '?'; placeholders bind in the order they
        // appear.
        args.add(numberOfResults);
        Cursor c = getDB().rawQuery(query.toString(), args);
        if (c != null) {
            try {
                if (c.moveToFirst()) {
                    do {
                        // Column 0 is localUrl, the only column selected.
                        String localUrl = c.getString(0);
                        LPLog.INSTANCE.d("AmsFiles", "getMultipleOldestLocalPathFromDB: Add to list old file with local url: " + localUrl);
                        pathsArray.add(localUrl);
                    } while (c.moveToNext());
                }
            } finally {
                c.close();
            }
        }
        return pathsArray;
    }

    /**
     * For use on DBThread
     */
    private Integer countLocalPaths(String dialogId, List<String> fileTypes) {
        // Same filter and joins as getOldestLocalPaths, but with no order or limit.
        ArrayList<String> args = new ArrayList<>();
        final StringBuilder args_in_params = new StringBuilder(") IN (");
        args.add(dialogId);
        StringBuilder query = new StringBuilder();
        query.append("select count(*) from ")
                .append("files").append(", ").append("messages").append(", ").append("dialogs")
                .append(" where ").append("dialogs").append(".").append("target_id").append("= ? ")
                .append(" and ").append("localUrl").append(" <> '' ");
        if (fileTypes != null && !fileTypes.isEmpty()) {
            for (int i = 0; i < fileTypes.size(); i++) {
                args_in_params.append(i == 0 ? " ? " : ", ? ");
            }
            args.addAll(fileTypes);
            args_in_params.append(") ");
            query.append(" and LOWER(").append("files").append(".").append("fileType");
            query.append(args_in_params);
        }
        query.append(" and ").append("dialogs").append(".").append("dialog_id").append("=").append("messages").append(".").append("dialogId")
                .append(" and ").append("files").append(".").append("relatedMessageRowID").append("=").append("messages").append(".").append("_id");
        int count = 0;
        String[] argStringArray = new String[args.size()];
        args.toArray(argStringArray);
        Cursor c = getDB().rawQuery(query.toString(), argStringArray);
        if (c != null) {
            try {
                if (c.moveToFirst()) {
                    // count(*) yields one row. If the cursor is null, the result stays 0.
                    count = c.getInt(0);
                    LPLog.INSTANCE.d("AmsFiles", "query: number of records with localUrl: " + count);
                }
            } finally {
                c.close();
            }
        }
        return count;
    }

    /**
     * For use on DBThread
     */
    private Integer removeLocalPath(String pathToSearch) {
        LPLog.INSTANCE.d("AmsFiles", "query: searching and removing localUrl: " + pathToSearch);
        ContentValues values = new ContentValues();
        // Clearing to '' rather than NULL matches the "<> ''" test in the queries above. The
        // status goes back to NOT_STARTED so the file reads as not loaded.
        values.put("localUrl", "");
        values.put("loadStatus", FilesTable.LoadStatus.NOT_STARTED.ordinal());
        // Looked up before the update, because afterwards no row holds this localUrl. If none is
        // found, -1 is still passed on.
        FileMessage file = getFileByLocalUrl(pathToSearch);
        long mesRowId = -1;
        if (file != null) {
            mesRowId = file.getRelatedMessageRowID();
        }
        // Updates every row with this path, but only the first match's message row id is notified.
        final int rowsAffected = getDB().update(values, "localUrl=?", new String[]{pathToSearch});
        MessagingFactory.getInstance().getController().amsMessages.updateMessageFileChanged(mesRowId);
        LPLog.INSTANCE.d("AmsFiles", "query: removed " + rowsAffected + " records");
        return rowsAffected;
    }

    /**
     * For use on DBThread
     */
    private Void updateLocalUrl(String localUrl, long fileRowId) {
        ContentValues cv = new ContentValues();
        cv.put("localUrl", localUrl);
        // Refreshing the timestamp makes this file the newest, so it is evicted last.
        cv.put("localUrlTimestamp", System.currentTimeMillis());
        getDB().update(cv, "_id =? ", new String[]{String.valueOf(fileRowId)});
        return null;
    }

    /**
     * For use on DB thread
     */
    private void updateSwiftPath(String swiftPath, Long fileRowId) {
        ContentValues cv = new ContentValues();
        cv.put("swiftPath", swiftPath);
        getDB().update(cv, "_id =? ", new String[]{String.valueOf(fileRowId)});
    }

    public void updateStatus(long fileRowId, FilesTable.LoadStatus loadStatus) {
        updateStatus(fileRowId, loadStatus, null);
    }

    public void updateStatus(long fileRowId, FilesTable.LoadStatus loadStatus, @Nullable ExecutionCallback<Void> callback) {
        // Asynchronous. The callback, if given, is invoked inside the executor task after the
        // update.
        DataBaseExecutor.execute(() -> updateLoadStatus(loadStatus, fileRowId, callback));
    }

    /**
     * For use on DB thread
     */
    private void updateLoadStatus(FilesTable.LoadStatus status, long fileRowId, ExecutionCallback callback) {
        ContentValues cv = new ContentValues();
        cv.put("loadStatus", status.ordinal());
        getDB().update(cv, "_id =? ", new String[]{String.valueOf(fileRowId)});
        LPLog.INSTANCE.d("AmsFiles", "updateStatus :" + status + " file:" + fileRowId);
        if (callback != null) {
            callback.onResult(new Void[0]);
        }
    }

    /**
     * Add a new line to the files table.
     *
     * @param messageRowId the msg row ID for the file
     * @param file         the file
     * @return - row ID of the new file
     */
    public DataBaseCommand<Long> addFile(final long messageRowId, final FileMessage file) {
        return new DataBaseCommand<>(() -> insertFileRow(file, messageRowId));
    }

    /**
     * Get a file by row id, meaning his row in the table and not the messageRowID.
     *
     * @param fileRowId the file row id in @FilesTable
     * @return the file message object
     */
    public DataBaseCommand<FileMessage> getFileByFileRowId(final long fileRowId) {
        return new DataBaseCommand<>(() -> getFileOnDbThread(fileRowId));
    }

    /**
     * Get a file by row id, meaning his row in the table and not the messageRowID.
     *
     * @param fileRowId the file row id in @FilesTable
     * @return the file message object
     */
    public FileMessage getFileByFileRowIdOnDbThread(long fileRowId) {
        FileMessage file = null;
        // Returns null when no row has this id.
        Cursor cursor = getDB().rawQuery("SELECT * FROM files WHERE _id=? ",
                String.valueOf(fileRowId));
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    file = FileMessage.fromCursor(cursor);
                }
            } finally {
                cursor.close();
            }
        }
        return file;
    }

    /**
     * The row ids of the messages whose file is being uploaded (a local file still processing or
     * waiting for its upload URL), joined with commas; empty when none. Runs on the calling thread.
     */
    public String getInProgressUploadMessageRowIdsString() {
        StringBuilder rowIds = new StringBuilder();
        Cursor cursor = getDB().rawQuery("SELECT relatedMessageRowID FROM files WHERE loadStatus IN (?, ?) AND localUrl <> ''",
                String.valueOf(FilesTable.LoadStatus.PROCESSING.ordinal()), String.valueOf(FilesTable.LoadStatus.REQUESTING_URL.ordinal()));
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    if (rowIds.length() > 0) {
                        rowIds.append(',');
                    }
                    rowIds.append(cursor.getLong(0));
                }
            } finally {
                cursor.close();
            }
        }
        return rowIds.toString();
    }

    /**
     * Get a file by the row id of its related message.
     *
     * @param relatedMessageRowId the file message related row id
     * @return the fileMessage object
     */
    public FileMessage getFileByMessageRowId(long relatedMessageRowId) {
        // Runs on the calling thread; if several files share the message row id, only the first is
        // returned.
        FileMessage file = null;
        Cursor cursor = getDB().rawQuery("SELECT * FROM files WHERE relatedMessageRowID=? ",
                String.valueOf(relatedMessageRowId));
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    file = FileMessage.fromCursor(cursor);
                }
            } finally {
                cursor.close();
            }
        }
        return file;
    }

    /**
     * Execute DB query to fetch a list of files localUrl
     * ordered by localUrlTimeStamp which means they were added from oldest to new so we can take the oldest ones first to delete them.
     *
     * @param numberOfLocalPathResults the maximum amount needed
     * @return and @ArrayList<String> of the local files paths required for delete them from disk cache
     */
    public DataBaseCommand<ArrayList<String>> getMultipleOldestLocalPathFromDB(final String dialogId, final int numberOfLocalPathResults, @Nullable final List<String> fileTypes) {
        return new DataBaseCommand<>(() -> getOldestLocalPaths(dialogId, fileTypes, numberOfLocalPathResults));
    }

    /**
     * Execute DB query to count how many files has localUrl
     *
     * @param dialogId  the dialogId to check
     * @param fileTypes the file types to filter by, or null for all
     * @return and @Integer as a count of the files
     */
    public DataBaseCommand<Integer> getNumOfLocalPathFromDB(final String dialogId, @Nullable final List<String> fileTypes) {
        return new DataBaseCommand<>(() -> countLocalPaths(dialogId, fileTypes));
    }

    /**
     * Get a @FileMessage object by his localUrl
     *
     * @param localUrl as String to look for in the table
     * @return the @FileMessage
     */
    public final FileMessage getFileByLocalUrl(String localUrl) {
        FileMessage file = null;
        Cursor cursor = getDB()
                .query(null, "localUrl=? ", new String[]{localUrl}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    file = FileMessage.fromCursor(cursor);
                }
            } finally {
                cursor.close();
            }
        }
        return file;
    }

    /**
     * Execute DB query to search for a localUrl string and remove it
     *
     * @param pathOfFileToRemove as a @String
     * @return @Integer with the number of rows affected
     */
    public DataBaseCommand<Integer> removeLocalPathFromDB(final String pathOfFileToRemove) {
        return new DataBaseCommand<>(() -> removeLocalPath(pathOfFileToRemove));
    }

    /**
     * @param fileRowId    the file row ID
     * @param loadFilePath the path
     */
    public DataBaseCommand<Void> updateLocalPath(long fileRowId, String loadFilePath) {
        return new DataBaseCommand<>(() -> updateLocalUrl(loadFilePath, fileRowId));
    }

    public void updateRelativePath(final Long fileRowId, final String swiftPath) {
        // Asynchronous, and no completion is reported to the caller.
        DataBaseExecutor.execute(() -> updateSwiftPath(swiftPath, fileRowId));
    }
}
