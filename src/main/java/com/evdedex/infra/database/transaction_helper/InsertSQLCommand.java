/*
 * Wraps one row insert as an SQLiteCommand. The table name and ContentValues are kept until
 * execute, which passes them to SQLiteDatabase.insert on the database the caller supplies, with a
 * null nullColumnHack.
 */
package com.evdedex.infra.database.transaction_helper;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

/**
 * Inserts one row.
 */
public class InsertSQLCommand extends SQLiteCommand {

    private final ContentValues contentValues;

    public InsertSQLCommand(String tableName, ContentValues contentValues) {
        super(tableName);
        this.contentValues = contentValues;
    }

    public ContentValues getContentValues() {
        return contentValues;
    }

    @Override
    public int getType() {
        return TYPE_INSERT;
    }

    @Override
    public void execute(SQLiteDatabase db) {
        db.insert(tableName, null, contentValues);
    }
}
