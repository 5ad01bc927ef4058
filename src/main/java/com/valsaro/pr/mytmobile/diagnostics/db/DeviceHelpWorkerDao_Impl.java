/*
 * Stores and reads DeviceHelpWorker rows in the devicehelpworker table, each row holding an issue
 * id and a state-machine string. The constructor prepares three reusable statements on one
 * RoomDatabase: an insert-or-replace, a delete keyed by issue_id, and a delete of every row. Each
 * of insert, delete and deleteAll runs in its own transaction, which commits only after
 * setTransactionSuccessful; if the statement throws, endTransaction rolls it back. get and getAll
 * borrow a pooled query, map cursor rows through setters onto new DeviceHelpWorker objects, and
 * close the cursor and release the query in a finally block.
 */
package com.valsaro.pr.mytmobile.diagnostics.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class DeviceHelpWorkerDao_Impl implements DeviceHelpWorkerDao {
    /**
     * Database that every statement and query below runs against; the write methods open and end
     * their transactions on it.
     */
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<DeviceHelpWorker> __insertionAdapterOfDeviceHelpWorker;

    public final EntityDeletionOrUpdateAdapter<DeviceHelpWorker> __deletionAdapterOfDeviceHelpWorker;

    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public DeviceHelpWorkerDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // INSERT OR REPLACE means a row that conflicts with an existing one on a unique or
        // primary-key constraint replaces it, so insert does not fail on a duplicate.
        this.__insertionAdapterOfDeviceHelpWorker = new EntityInsertionAdapter<DeviceHelpWorker>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `devicehelpworker` (`issue_id`,`state_machine`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DeviceHelpWorker value) {
                // Placeholders are 1-based and follow the column list in the SQL: 1 is issue_id
                // and 2 is state_machine. A null field is bound as SQL NULL instead of being
                // passed to bindString.
                if (value.getIssueId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getIssueId());
                }
                if (value.getStateMachine() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getStateMachine());
                }
            }
        };
        // Deletes by issue_id alone, so the other fields of the passed object play no part in
        // which row is removed.
        this.__deletionAdapterOfDeviceHelpWorker = new EntityDeletionOrUpdateAdapter<DeviceHelpWorker>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `devicehelpworker` WHERE `issue_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DeviceHelpWorker value) {
                // A null issue id binds NULL, and `issue_id = NULL` is never true in SQL, so that
                // delete removes nothing.
                if (value.getIssueId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getIssueId());
                }
            }
        };
        // One compiled DELETE with no WHERE clause, shared across calls through acquire and
        // release instead of being rebuilt each time.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM devicehelpworker";
                return _query;
            }
        };
    }

    @Override
    public long insert(final DeviceHelpWorker session) {
        // Fails fast if this is called from inside a suspending transaction on this database.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the SQLite row id of the written row; when an existing row is replaced, this
            // is the id of the new row.
            long _result = __insertionAdapterOfDeviceHelpWorker.insertAndReturnId(session);
            // Only after this call does endTransaction commit; if insertAndReturnId throws, this
            // line is skipped and the write is rolled back.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final DeviceHelpWorker session) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle binds issue_id from session and runs the DELETE; a session with no matching
            // row removes nothing and raises no error.
            __deletionAdapterOfDeviceHelpWorker.handle(session);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released in finally after it ends,
        // so the shared statement is handed back for reuse even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public DeviceHelpWorker get(final String issueId) {
        // LIMIT 1 means at most one row is mapped, even if several rows match.
        final String _sql = "SELECT * FROM devicehelpworker WHERE issue_id = ? LIMIT 1";
        // Pooled query sized for one argument; the finally block releases it once the cursor is
        // closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null issueId binds NULL, which matches no row, so get(null) returns null.
        if (issueId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, issueId);
        }
        __db.assertNotSuspendingTransaction();
        // false means the cursor is not copied into memory, so it stays tied to the database until
        // closed; null means there is no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are resolved by name once, before any row is read; a missing column
            // throws instead of reading the wrong one.
            final int _cursorIndexOfIssueId = CursorUtil.getColumnIndexOrThrow(_cursor, "issue_id");
            final int _cursorIndexOfStateMachine = CursorUtil.getColumnIndexOrThrow(_cursor, "state_machine");
            final DeviceHelpWorker _result;
            // An empty result leaves moveToFirst false, and the method returns null instead of
            // throwing.
            if (_cursor.moveToFirst()) {
                _result = new DeviceHelpWorker();
                final String _tmpIssueId;
                _tmpIssueId = _cursor.getString(_cursorIndexOfIssueId);
                _result.setIssueId(_tmpIssueId);
                final String _tmpStateMachine;
                _tmpStateMachine = _cursor.getString(_cursorIndexOfStateMachine);
                _result.setStateMachine(_tmpStateMachine);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<DeviceHelpWorker> getAll() {
        final String _sql = "SELECT * FROM devicehelpworker";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfIssueId = CursorUtil.getColumnIndexOrThrow(_cursor, "issue_id");
            final int _cursorIndexOfStateMachine = CursorUtil.getColumnIndexOrThrow(_cursor, "state_machine");
            // Capacity is set to the row count, so an empty table yields an empty list, never
            // null.
            final List<DeviceHelpWorker> _result = new ArrayList<DeviceHelpWorker>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row once and
            // builds one new object per row.
            while (_cursor.moveToNext()) {
                final DeviceHelpWorker _item;
                _item = new DeviceHelpWorker();
                final String _tmpIssueId;
                _tmpIssueId = _cursor.getString(_cursorIndexOfIssueId);
                _item.setIssueId(_tmpIssueId);
                final String _tmpStateMachine;
                _tmpStateMachine = _cursor.getString(_cursorIndexOfStateMachine);
                _item.setStateMachine(_tmpStateMachine);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
