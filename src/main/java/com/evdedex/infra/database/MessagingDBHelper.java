package com.evdedex.infra.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.evdedex.infra.Infra;
import com.evdedex.infra.database.tables.FilesTable;

/**
 * The messaging database of the app. The files table is joined with the messages and dialogs
 * tables (message row id, dialog id, target id) when cached files are counted or evicted.
 */
public final class MessagingDBHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "lp_messaging.db";
    private static final int DATABASE_VERSION = 1;

    private static volatile MessagingDBHelper instance;

    private MessagingDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public static MessagingDBHelper getInstance() {
        if (instance == null) {
            synchronized (MessagingDBHelper.class) {
                if (instance == null) {
                    instance = new MessagingDBHelper(Infra.instance.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(FilesTable.CREATE);
        db.execSQL("CREATE TABLE IF NOT EXISTS messages (_id INTEGER PRIMARY KEY AUTOINCREMENT, dialogId TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS dialogs (_id INTEGER PRIMARY KEY AUTOINCREMENT, dialog_id TEXT, target_id TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }
}
