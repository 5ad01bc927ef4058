/*
 * Holds one update for SQLiteDatabase.update: the values to set, a where clause with ?
 * placeholders, and its arguments. execute runs it inside whatever transaction the caller has
 * opened, and getType reports TYPE_UPDATE.
 */
package com.evdedex.infra.database.transaction_helper;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

/**
 * Updates the rows that the where clause (with ? arguments) selects.
 */
public class UpdateSQLCommand extends SQLiteCommand {

    private final ContentValues contentValues;
    private final String whereClause;
    private final String[] whereArgs;

    public UpdateSQLCommand(String tableName, ContentValues contentValues, String whereClause, String[] whereArgs) {
        super(tableName);
        this.contentValues = contentValues;
        this.whereClause = whereClause;
        this.whereArgs = whereArgs;
    }

    public ContentValues getContentValues() {
        return contentValues;
    }

    @Override
    public int getType() {
        return TYPE_UPDATE;
    }

    @Override
    public void execute(SQLiteDatabase db) {
        // whereArgs fill the ? placeholders in order, and a null whereClause updates every row of
        // the table.
        db.update(tableName, contentValues, whereClause, whereArgs);
    }
}
