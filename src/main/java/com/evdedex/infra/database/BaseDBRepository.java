package com.evdedex.infra.database;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A repository over one table of the messaging database. getDB gives the table's reads and writes;
 * call them on the data thread (DataBaseCommand / DataBaseExecutor).
 */
public abstract class BaseDBRepository {

    private final Table table;

    protected BaseDBRepository(String tableName) {
        table = new Table(tableName);
    }

    protected Table getDB() {
        return table;
    }

    /** Reads and writes of one table; values go in as ? arguments. */
    public static final class Table {

        private final String tableName;

        Table(String tableName) {
            this.tableName = tableName;
        }

        /** @return the new row's id, or -1 when the insert failed */
        public long insert(ContentValues values) {
            return MessagingDBHelper.getInstance().getWritableDatabase().insert(tableName, null, values);
        }

        /** @return the number of rows changed */
        public int update(ContentValues values, String whereClause, String[] whereArgs) {
            return MessagingDBHelper.getInstance().getWritableDatabase().update(tableName, values, whereClause, whereArgs);
        }

        /**
         * Runs a query with ? arguments: given one by one, as an array, or as one collection.
         */
        public Cursor rawQuery(String sql, Object... args) {
            List<Object> values = new ArrayList<>();
            if (args != null) {
                for (Object arg : args) {
                    if (arg instanceof Collection) {
                        values.addAll((Collection<?>) arg);
                    } else {
                        values.add(arg);
                    }
                }
            }
            String[] selectionArgs = new String[values.size()];
            for (int i = 0; i < selectionArgs.length; i++) {
                selectionArgs[i] = String.valueOf(values.get(i));
            }
            return MessagingDBHelper.getInstance().getReadableDatabase().rawQuery(sql, selectionArgs);
        }

        public Cursor query(String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
            return MessagingDBHelper.getInstance().getReadableDatabase()
                    .query(tableName, columns, selection, selectionArgs, groupBy, having, orderBy);
        }
    }
}
