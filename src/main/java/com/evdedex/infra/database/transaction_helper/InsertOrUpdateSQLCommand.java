/*
 * Runs an upsert on a given database: execute tries the update first and inserts only when the
 * update changed no row. The insert values and the update values are kept apart, so the inserted
 * row can carry columns, such as keys, that the update leaves alone.
 */
package com.evdedex.infra.database.transaction_helper;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

/**
 * Updates the rows that the where clause (with ? arguments) selects; when none is there, inserts a
 * row with the insert values.
 */
public class InsertOrUpdateSQLCommand extends SQLiteCommand {

    private final ContentValues contentValuesForInsert;
    private final ContentValues contentValuesForUpdate;
    private final String whereClause;
    private final String[] whereArgs;

    public InsertOrUpdateSQLCommand(String tableName, ContentValues contentValuesForInsert, ContentValues contentValuesForUpdate,
                                    String whereClause, String[] whereArgs) {
        super(tableName);
        this.contentValuesForInsert = contentValuesForInsert;
        this.contentValuesForUpdate = contentValuesForUpdate;
        this.whereClause = whereClause;
        this.whereArgs = whereArgs;
    }

    public ContentValues getContentValuesForInsert() {
        return contentValuesForInsert;
    }

    public ContentValues getContentValuesForUpdate() {
        return contentValuesForUpdate;
    }

    @Override
    public int getType() {
        return TYPE_INSERT_OR_UPDATE;
    }

    @Override
    public void execute(SQLiteDatabase db) {
        int updated = db.update(tableName, contentValuesForUpdate, whereClause, whereArgs);
        // For example, with where "_id = ?" and {"5"}: if row 5 exists, updated is 1 and nothing
        // is inserted; otherwise the insert values make a new row, and the result of that insert
        // is not looked at.
        if (updated == 0) {
            db.insert(tableName, null, contentValuesForInsert);
        }
    }
}
