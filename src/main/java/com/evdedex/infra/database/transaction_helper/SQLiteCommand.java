package com.evdedex.infra.database.transaction_helper;

import android.database.sqlite.SQLiteDatabase;

/**
 * One write of a database transaction on a table. type: 0 insert, 1 update, 2 insert or update.
 */
public abstract class SQLiteCommand {

    public static final int TYPE_INSERT = 0;
    public static final int TYPE_UPDATE = 1;
    public static final int TYPE_INSERT_OR_UPDATE = 2;

    protected final String tableName;

    protected SQLiteCommand(String tableName) {
        this.tableName = tableName;
    }

    public String getTableName() {
        return tableName;
    }

    public abstract int getType();

    /** Runs the write on the database (inside the caller's transaction). */
    public abstract void execute(SQLiteDatabase db);
}
