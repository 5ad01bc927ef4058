/*
 * Replays a text dump into the helper's writable SQLite database, running each non-empty line as
 * one SQL statement in file order. A statement that raises SQLException is printed and skipped, so
 * later lines still run. An IOException from opening or reading the file goes to the caller.
 */
package com.valsaro.diagnostics.hourlysnapshot.utils;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class DatabaseFiller
{

    /**
     * Lines are never joined, so each line must hold one complete statement.
     */
    public static void loadDumpedDatabase(OrmLiteSqliteOpenHelper databaseHelper, String databaseFile)
            throws IOException
    {
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        {
            FileInputStream instream = new FileInputStream(databaseFile);
            InputStreamReader inputreader = new InputStreamReader(instream, "UTF-8");
            BufferedReader buffreader = new BufferedReader(inputreader);
            String line = buffreader.readLine();
            while (line != null)
            {
                try
                {
                    if (!TextUtils.isEmpty(line))
                    {
                        db.execSQL(line);
                    }
                }
                catch (SQLException e)
                {
                    e.printStackTrace();
                }
                line = buffreader.readLine();
            }
            buffreader.close();
        }
    }
}
