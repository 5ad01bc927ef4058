/*
 * Carries out RecentDeviceHelpDao against the recentdevicehelp table through one RoomDatabase. The
 * constructor prepares three reusable statements. insert and delete bind fields from a
 * RecentDeviceHelp through its getters, while get and getAll rebuild entities from cursor columns
 * through its setters. Only the solutions column passes through RecentDeviceHelpTypeConverters,
 * which turns the Solution list into JSON text on write and back on read. Each write opens its own
 * transaction that commits only after setTransactionSuccessful has run, and each read closes its
 * cursor and releases its pooled query in a finally block.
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

import com.valsaro.coredata.devicehelp.model.Solution;

import java.util.ArrayList;
import java.util.List;

public final class RecentDeviceHelpDao_Impl implements RecentDeviceHelpDao {
    /**
     * Shared by all three statements and both queries; the write methods open and end transactions
     * on it.
     */
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<RecentDeviceHelp> __insertionAdapterOfRecentDeviceHelp;

    public final EntityDeletionOrUpdateAdapter<RecentDeviceHelp> __deletionAdapterOfRecentDeviceHelp;

    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public RecentDeviceHelpDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // INSERT OR REPLACE on the issue_id primary key: an existing row with the same issue id is
        // removed and the new one written, so insert works as an upsert and does not fail on a
        // duplicate key.
        this.__insertionAdapterOfRecentDeviceHelp = new EntityInsertionAdapter<RecentDeviceHelp>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `recentdevicehelp` (`issue_id`,`timestamp_creation`,`current_state`,`issue_fixing`,`issue_not_fixed`,`issue_fixed`,`no_issue_found`,`solutions_that_did_not_work`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RecentDeviceHelp value) {
                // Bind indexes follow the SQL column list: 1 issue_id, 2 timestamp_creation, 3
                // current_state, 4 issue_fixing, 5 issue_not_fixed, 6 issue_fixed, 7
                // no_issue_found, 8 solutions_that_did_not_work. Reordering the SQL columns
                // without reordering these binds would write values into the wrong columns.
                if (value.getIssueId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getIssueId());
                }
                // The timestamp is bound as an integer when present; a null Long becomes SQL NULL,
                // which the read path turns back into null.
                if (value.getTimestampCreation() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getTimestampCreation());
                }
                if (value.getCurrentState() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getCurrentState());
                }
                if (value.getIssueFixing() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getIssueFixing());
                }
                if (value.getIssueNotFixed() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getIssueNotFixed());
                }
                if (value.getIssueFixed() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getIssueFixed());
                }
                if (value.getIssueNotFound() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getIssueNotFound());
                }
                final String _tmp;
                // The Solution list is turned into JSON here before binding; for example, a list
                // of two Solution objects becomes a single JSON array string in column 8.
                _tmp = RecentDeviceHelpTypeConverters.solutionListToString(value.getSolutionsThatDidNotWork());
                if (_tmp == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, _tmp);
                }
            }
        };
        // Matches on issue_id alone, which is the primary key, so only the key field of the passed
        // entity decides which row is deleted.
        this.__deletionAdapterOfRecentDeviceHelp = new EntityDeletionOrUpdateAdapter<RecentDeviceHelp>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `recentdevicehelp` WHERE `issue_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RecentDeviceHelp value) {
                if (value.getIssueId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getIssueId());
                }
            }
        };
        // Unfiltered DELETE, compiled once and reused through acquire and release.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM recentdevicehelp";
                return _query;
            }
        };
    }

    @Override
    public long insert(final RecentDeviceHelp session) {
        // Fails fast if this is called from inside a suspending transaction on this database.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the SQLite row id of the inserted row; when an existing row with the same
            // issue_id is replaced, the id belongs to the new row.
            long _result = __insertionAdapterOfRecentDeviceHelp.insertAndReturnId(session);
            // Marks the work for commit; if insertAndReturnId throws, this line is skipped and
            // endTransaction rolls the write back.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final RecentDeviceHelp session) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Runs the DELETE bound with session's issue_id; if no row matches, nothing is removed
            // and no error is raised.
            __deletionAdapterOfRecentDeviceHelp.handle(session);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // Acquired before the transaction and released in finally after endTransaction, so the
        // shared statement is handed back even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // Removes every row; the affected-row count returned here is ignored.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public RecentDeviceHelp get(final String issueId) {
        // Because issue_id is the primary key, at most one row can match anyway; LIMIT 1 just
        // stops at the first.
        final String _sql = "SELECT * FROM recentdevicehelp WHERE issue_id = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // The single argument sits at index 1. A null issueId binds NULL, and `issue_id = NULL` is
        // never true in SQL, so get(null) returns null.
        int _argIndex = 1;
        if (issueId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, issueId);
        }
        __db.assertNotSuspendingTransaction();
        // The cursor is not copied into memory and has no cancellation signal, so it holds
        // database resources until the finally block closes it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // All eight indexes are resolved by name before reading; if any of these columns is
            // missing from the result, this throws rather than returning a partly filled entity.
            final int _cursorIndexOfIssueId = CursorUtil.getColumnIndexOrThrow(_cursor, "issue_id");
            final int _cursorIndexOfTimestampCreation = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp_creation");
            final int _cursorIndexOfCurrentState = CursorUtil.getColumnIndexOrThrow(_cursor, "current_state");
            final int _cursorIndexOfIssueFixing = CursorUtil.getColumnIndexOrThrow(_cursor, "issue_fixing");
            final int _cursorIndexOfIssueNotFixed = CursorUtil.getColumnIndexOrThrow(_cursor, "issue_not_fixed");
            final int _cursorIndexOfIssueFixed = CursorUtil.getColumnIndexOrThrow(_cursor, "issue_fixed");
            final int _cursorIndexOfIssueNotFound = CursorUtil.getColumnIndexOrThrow(_cursor, "no_issue_found");
            final int _cursorIndexOfSolutionsThatDidNotWork = CursorUtil.getColumnIndexOrThrow(_cursor, "solutions_that_did_not_work");
            final RecentDeviceHelp _result;
            // With no matching row, moveToFirst is false and the method returns null.
            if (_cursor.moveToFirst()) {
                _result = new RecentDeviceHelp();
                final String _tmpIssueId;
                _tmpIssueId = _cursor.getString(_cursorIndexOfIssueId);
                _result.setIssueId(_tmpIssueId);
                final Long _tmpTimestampCreation;
                // Reading NULL with getLong alone would give 0, so isNull is checked first; a row
                // stored without a timestamp comes back as null, not 0.
                if (_cursor.isNull(_cursorIndexOfTimestampCreation)) {
                    _tmpTimestampCreation = null;
                } else {
                    _tmpTimestampCreation = _cursor.getLong(_cursorIndexOfTimestampCreation);
                }
                _result.setTimestampCreation(_tmpTimestampCreation);
                final String _tmpCurrentState;
                _tmpCurrentState = _cursor.getString(_cursorIndexOfCurrentState);
                _result.setCurrentState(_tmpCurrentState);
                final String _tmpIssueFixing;
                _tmpIssueFixing = _cursor.getString(_cursorIndexOfIssueFixing);
                _result.setIssueFixing(_tmpIssueFixing);
                final String _tmpIssueNotFixed;
                _tmpIssueNotFixed = _cursor.getString(_cursorIndexOfIssueNotFixed);
                _result.setIssueNotFixed(_tmpIssueNotFixed);
                final String _tmpIssueFixed;
                _tmpIssueFixed = _cursor.getString(_cursorIndexOfIssueFixed);
                _result.setIssueFixed(_tmpIssueFixed);
                final String _tmpIssueNotFound;
                _tmpIssueNotFound = _cursor.getString(_cursorIndexOfIssueNotFound);
                _result.setIssueNotFound(_tmpIssueNotFound);
                final List<Solution> _tmpSolutionsThatDidNotWork;
                final String _tmp;
                // The JSON text goes back through the converter, and a NULL column yields an empty
                // list rather than null.
                _tmp = _cursor.getString(_cursorIndexOfSolutionsThatDidNotWork);
                _tmpSolutionsThatDidNotWork = RecentDeviceHelpTypeConverters.stringToSolutionList(_tmp);
                _result.setSolutionsThatDidNotWork(_tmpSolutionsThatDidNotWork);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed before the pooled query is released back for reuse.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<RecentDeviceHelp> getAll() {
        final String _sql = "SELECT * FROM recentdevicehelp";
        // Zero arguments, since the query has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfIssueId = CursorUtil.getColumnIndexOrThrow(_cursor, "issue_id");
            final int _cursorIndexOfTimestampCreation = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp_creation");
            final int _cursorIndexOfCurrentState = CursorUtil.getColumnIndexOrThrow(_cursor, "current_state");
            final int _cursorIndexOfIssueFixing = CursorUtil.getColumnIndexOrThrow(_cursor, "issue_fixing");
            final int _cursorIndexOfIssueNotFixed = CursorUtil.getColumnIndexOrThrow(_cursor, "issue_not_fixed");
            final int _cursorIndexOfIssueFixed = CursorUtil.getColumnIndexOrThrow(_cursor, "issue_fixed");
            final int _cursorIndexOfIssueNotFound = CursorUtil.getColumnIndexOrThrow(_cursor, "no_issue_found");
            final int _cursorIndexOfSolutionsThatDidNotWork = CursorUtil.getColumnIndexOrThrow(_cursor, "solutions_that_did_not_work");
            // Sized to the row count, so an empty table returns an empty list, never null.
            final List<RecentDeviceHelp> _result = new ArrayList<RecentDeviceHelp>(_cursor.getCount());
            // The cursor starts before the first row, so each row is mapped once into a new entity
            // in cursor order; the query has no ORDER BY, so it does not fix that order.
            while (_cursor.moveToNext()) {
                final RecentDeviceHelp _item;
                _item = new RecentDeviceHelp();
                final String _tmpIssueId;
                _tmpIssueId = _cursor.getString(_cursorIndexOfIssueId);
                _item.setIssueId(_tmpIssueId);
                final Long _tmpTimestampCreation;
                // Same NULL check as in get, so a missing timestamp stays null in every listed
                // item.
                if (_cursor.isNull(_cursorIndexOfTimestampCreation)) {
                    _tmpTimestampCreation = null;
                } else {
                    _tmpTimestampCreation = _cursor.getLong(_cursorIndexOfTimestampCreation);
                }
                _item.setTimestampCreation(_tmpTimestampCreation);
                final String _tmpCurrentState;
                _tmpCurrentState = _cursor.getString(_cursorIndexOfCurrentState);
                _item.setCurrentState(_tmpCurrentState);
                final String _tmpIssueFixing;
                _tmpIssueFixing = _cursor.getString(_cursorIndexOfIssueFixing);
                _item.setIssueFixing(_tmpIssueFixing);
                final String _tmpIssueNotFixed;
                _tmpIssueNotFixed = _cursor.getString(_cursorIndexOfIssueNotFixed);
                _item.setIssueNotFixed(_tmpIssueNotFixed);
                final String _tmpIssueFixed;
                _tmpIssueFixed = _cursor.getString(_cursorIndexOfIssueFixed);
                _item.setIssueFixed(_tmpIssueFixed);
                final String _tmpIssueNotFound;
                _tmpIssueNotFound = _cursor.getString(_cursorIndexOfIssueNotFound);
                _item.setIssueNotFound(_tmpIssueNotFound);
                final List<Solution> _tmpSolutionsThatDidNotWork;
                final String _tmp;
                // Each row's JSON is parsed separately, so a long solutions list costs one full
                // parse per row.
                _tmp = _cursor.getString(_cursorIndexOfSolutionsThatDidNotWork);
                _tmpSolutionsThatDidNotWork = RecentDeviceHelpTypeConverters.stringToSolutionList(_tmp);
                _item.setSolutionsThatDidNotWork(_tmpSolutionsThatDidNotWork);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
