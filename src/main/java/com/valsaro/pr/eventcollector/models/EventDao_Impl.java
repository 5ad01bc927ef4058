/*
 * Maps rows of the EventReference table to and from EventReference objects through one
 * RoomDatabase. Inserts, deletes, updates and the table wipe each run inside their own
 * transaction, using statement objects that the constructor builds once and the methods reuse.
 * Each query borrows a pooled RoomSQLiteQuery, binds its arguments by position and reads the
 * result through a cursor. Both are closed or released in a finally block. Row queries look up the
 * six column indexes by name and copy each row into a new EventReference. Count queries read the
 * single COUNT(*) value and fall back to 0 when no row comes back.
 */
package com.valsaro.pr.eventcollector.models;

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
import java.util.Collections;
import java.util.List;

/**
 * Implements EventDao in plain SQL against the EventReference table. There is no in-memory cache,
 * so every method goes to the database, and a result reflects the table at the moment of the call.
 */
public final class EventDao_Impl implements EventDao {
  /**
   * The database that every statement, transaction and query in this class runs against. The
   * adapters and the shared statement below are bound to it when they are built.
   */
  public final RoomDatabase __db;

  /**
   * Builds and binds the INSERT for one EventReference. It is kept in a field so the compiled
   * statement can be reused across calls to insertEvent instead of being prepared again each time.
   */
  public final EntityInsertionAdapter<EventReference> __insertionAdapterOfEventReference;

  /**
   * Deletes rows by primary key only. Fields other than id on the passed object play no part in
   * which row is removed.
   */
  public final EntityDeletionOrUpdateAdapter<EventReference> __deletionAdapterOfEventReference;

  /**
   * Rewrites every column of the row whose id matches the object's id. Because id is bound both in
   * SET and in WHERE with the same value, an update can never move a row to a new id.
   */
  public final EntityDeletionOrUpdateAdapter<EventReference> __updateAdapterOfEventReference;

  /**
   * Holds the unconditional DELETE used by nukeTable. It is acquired and released per call, so the
   * compiled statement is shared rather than rebuilt.
   */
  public final SharedSQLiteStatement __preparedStmtOfNukeTable;

  /**
   * Only creates the adapter and statement objects here. None of them compiles its SQL or touches
   * the database until a DAO method first uses it.
   */
  public EventDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEventReference = new EntityInsertionAdapter<EventReference>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends NULL instead of the value when the bound id equals 0, so a fresh
        // object whose id is still 0 does not insert a literal 0 id. OR ABORT makes a constraint
        // conflict fail this statement rather than replace or ignore the existing row.
        return "INSERT OR ABORT INTO `EventReference` (`id`,`hasEnvelope`,`insertTime`,`eventName`,`filter`,`jsonStr`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EventReference value) {
        // Bind positions 1 to 6 must follow the column order in the INSERT text above. Reordering
        // either side without the other would store values in the wrong columns.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.hasEnvelope);
        stmt.bindLong(3, value.insertTime);
        // The three text fields are nullable. A null is bound as SQL NULL explicitly rather than
        // passed to bindString, which does not take null.
        if (value.eventName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.eventName);
        }
        if (value.filter == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.filter);
        }
        if (value.jsonStr == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.jsonStr);
        }
      }
    };
    this.__deletionAdapterOfEventReference = new EntityDeletionOrUpdateAdapter<EventReference>(__db) {
      @Override
      public String createQuery() {
        // The matching key is the only thing bound. Deleting an object whose id is not in the
        // table changes nothing and raises no error.
        return "DELETE FROM `EventReference` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EventReference value) {
        // Only value.id reaches the statement, so two objects with the same id delete the same
        // row.
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfEventReference = new EntityDeletionOrUpdateAdapter<EventReference>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a uniqueness or other constraint failure fail this statement. An object
        // whose id matches no row updates nothing and is not inserted.
        return "UPDATE OR ABORT `EventReference` SET `id` = ?,`hasEnvelope` = ?,`insertTime` = ?,`eventName` = ?,`filter` = ?,`jsonStr` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EventReference value) {
        // Positions 1 to 6 follow the SET list in order, and position 7 feeds the WHERE clause.
        // Changing the column list requires shifting the final index as well.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.hasEnvelope);
        stmt.bindLong(3, value.insertTime);
        if (value.eventName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.eventName);
        }
        if (value.filter == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.filter);
        }
        if (value.jsonStr == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.jsonStr);
        }
        // Rebinds the same id for the WHERE clause, which is why the SET of id at position 1 is
        // always a no-op change.
        stmt.bindLong(7, value.id);
      }
    };
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so it removes every row of the table in one statement.
        final String _query = "DELETE FROM EventReference";
        return _query;
      }
    };
  }

  /**
   * Returns the row id SQLite reports for the new row. Callers can store it back into the object
   * when the id was 0 on the way in.
   */
  @Override
  public long insertEvent(final EventReference user) {
    // Rejects the call when it is made on a thread in the middle of a suspending transaction,
    // where a blocking transaction here could not run correctly.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // setTransactionSuccessful is reached only if this insert returns normally. An exception
      // skips it and the transaction is rolled back in endTransaction.
      long _result = __insertionAdapterOfEventReference.insertAndReturnId(user);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Always ends the transaction. It commits if it was marked successful and rolls back
      // otherwise, so a failed insert leaves no partial state.
      __db.endTransaction();
    }
  }

  /**
   * Removes the one row whose id equals user.id, inside its own transaction.
   */
  @Override
  public void deleteEvent(final EventReference user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of deleted rows that handle reports is discarded, so callers cannot tell whether
      // a row was actually removed.
      __deletionAdapterOfEventReference.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes every listed row in one transaction. Either all deletes are committed, or, if one
   * throws, none are.
   */
  @Override
  public void deleteEvents(final List<EventReference> users) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the same DELETE-by-id once per element. An empty list executes nothing but still
      // opens and commits an empty transaction.
      __deletionAdapterOfEventReference.handleMultiple(users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites all columns of the matching row with the object's current field values, inside its
   * own transaction.
   */
  @Override
  public void updateEvent(final EventReference user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Any constraint failure thrown here skips the success mark, so the row keeps its previous
      // values.
      __updateAdapterOfEventReference.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties the whole table inside a transaction.
   */
  @Override
  public void nukeTable() {
    __db.assertNotSuspendingTransaction();
    // Acquiring before the transaction begins and releasing in finally keeps the shared statement
    // from being held by two callers at once.
    final SupportSQLiteStatement _stmt = __preparedStmtOfNukeTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction and in finally, so the statement returns to the shared
      // slot even when the delete throws.
      __preparedStmtOfNukeTable.release(_stmt);
    }
  }

  /**
   * Returns every row. The list is empty when the table is empty. There is no ORDER BY, so callers
   * must not depend on the row order.
   */
  @Override
  public List<EventReference> selectAllEvents() {
    final String _sql = "Select * FROM EventReference";
    // A query with zero bound arguments. The pooled object must be released after use, which the
    // finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks for no in-memory copy of the cursor, and null means no cancellation signal. Rows
    // are read straight from the live cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved once by name before the loop. A missing column throws
      // immediately instead of failing partway through reading rows.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfHasEnvelope = CursorUtil.getColumnIndexOrThrow(_cursor, "hasEnvelope");
      final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insertTime");
      final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, "eventName");
      final int _cursorIndexOfFilter = CursorUtil.getColumnIndexOrThrow(_cursor, "filter");
      final int _cursorIndexOfJsonStr = CursorUtil.getColumnIndexOrThrow(_cursor, "jsonStr");
      // Presizing to getCount avoids regrowth. Reading the count first makes the cursor run the
      // query before the loop starts.
      final List<EventReference> _result = new ArrayList<EventReference>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EventReference _item;
        _item = new EventReference();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.id = _tmpId;
        final int _tmpHasEnvelope;
        _tmpHasEnvelope = _cursor.getInt(_cursorIndexOfHasEnvelope);
        _item.hasEnvelope = _tmpHasEnvelope;
        final long _tmpInsertTime;
        _tmpInsertTime = _cursor.getLong(_cursorIndexOfInsertTime);
        _item.insertTime = _tmpInsertTime;
        final String _tmpEventName;
        // A NULL text column becomes a null field, so nulls written by insert or update come back
        // unchanged.
        if (_cursor.isNull(_cursorIndexOfEventName)) {
          _tmpEventName = null;
        } else {
          _tmpEventName = _cursor.getString(_cursorIndexOfEventName);
        }
        _item.eventName = _tmpEventName;
        final String _tmpFilter;
        if (_cursor.isNull(_cursorIndexOfFilter)) {
          _tmpFilter = null;
        } else {
          _tmpFilter = _cursor.getString(_cursorIndexOfFilter);
        }
        _item.filter = _tmpFilter;
        final String _tmpJsonStr;
        if (_cursor.isNull(_cursorIndexOfJsonStr)) {
          _tmpJsonStr = null;
        } else {
          _tmpJsonStr = _cursor.getString(_cursorIndexOfJsonStr);
        }
        _item.jsonStr = _tmpJsonStr;
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released back to the pool, in finally, so an
      // exception while mapping rows still frees both.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up the single row with the given id, or returns null when there is none.
   */
  @Override
  public EventReference findEventById(final long eventId) {
    final String _sql = "Select * FROM EventReference WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, eventId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfHasEnvelope = CursorUtil.getColumnIndexOrThrow(_cursor, "hasEnvelope");
      final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insertTime");
      final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, "eventName");
      final int _cursorIndexOfFilter = CursorUtil.getColumnIndexOrThrow(_cursor, "filter");
      final int _cursorIndexOfJsonStr = CursorUtil.getColumnIndexOrThrow(_cursor, "jsonStr");
      final EventReference _result;
      // Only the first row is read. Since the WHERE clause matches on id, at most one row is
      // expected.
      if (_cursor.moveToFirst()) {
        _result = new EventReference();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.id = _tmpId;
        final int _tmpHasEnvelope;
        _tmpHasEnvelope = _cursor.getInt(_cursorIndexOfHasEnvelope);
        _result.hasEnvelope = _tmpHasEnvelope;
        final long _tmpInsertTime;
        _tmpInsertTime = _cursor.getLong(_cursorIndexOfInsertTime);
        _result.insertTime = _tmpInsertTime;
        final String _tmpEventName;
        if (_cursor.isNull(_cursorIndexOfEventName)) {
          _tmpEventName = null;
        } else {
          _tmpEventName = _cursor.getString(_cursorIndexOfEventName);
        }
        _result.eventName = _tmpEventName;
        final String _tmpFilter;
        if (_cursor.isNull(_cursorIndexOfFilter)) {
          _tmpFilter = null;
        } else {
          _tmpFilter = _cursor.getString(_cursorIndexOfFilter);
        }
        _result.filter = _tmpFilter;
        final String _tmpJsonStr;
        if (_cursor.isNull(_cursorIndexOfJsonStr)) {
          _tmpJsonStr = null;
        } else {
          _tmpJsonStr = _cursor.getString(_cursorIndexOfJsonStr);
        }
        _result.jsonStr = _tmpJsonStr;
      } else {
        // A missing row yields null instead of throwing, so callers must check for null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first row whose filter column matches the given LIKE pattern, or null when nothing
   * matches. With no ORDER BY, which match counts as first is not fixed.
   */
  @Override
  public EventReference findEventUsingFilter(final String filter) {
    final String _sql = "Select * FROM EventReference WHERE filter LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null pattern is bound as NULL. `filter LIKE NULL` is never true, so the method then
    // returns null.
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfHasEnvelope = CursorUtil.getColumnIndexOrThrow(_cursor, "hasEnvelope");
      final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insertTime");
      final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, "eventName");
      final int _cursorIndexOfFilter = CursorUtil.getColumnIndexOrThrow(_cursor, "filter");
      final int _cursorIndexOfJsonStr = CursorUtil.getColumnIndexOrThrow(_cursor, "jsonStr");
      final EventReference _result;
      // The caller supplies the wildcards. For example, "abc%" matches a filter of "abcdef" but
      // not "xabc", while "abc" alone matches only the exact text.
      if (_cursor.moveToFirst()) {
        _result = new EventReference();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.id = _tmpId;
        final int _tmpHasEnvelope;
        _tmpHasEnvelope = _cursor.getInt(_cursorIndexOfHasEnvelope);
        _result.hasEnvelope = _tmpHasEnvelope;
        final long _tmpInsertTime;
        _tmpInsertTime = _cursor.getLong(_cursorIndexOfInsertTime);
        _result.insertTime = _tmpInsertTime;
        final String _tmpEventName;
        if (_cursor.isNull(_cursorIndexOfEventName)) {
          _tmpEventName = null;
        } else {
          _tmpEventName = _cursor.getString(_cursorIndexOfEventName);
        }
        _result.eventName = _tmpEventName;
        final String _tmpFilter;
        if (_cursor.isNull(_cursorIndexOfFilter)) {
          _tmpFilter = null;
        } else {
          _tmpFilter = _cursor.getString(_cursorIndexOfFilter);
        }
        _result.filter = _tmpFilter;
        final String _tmpJsonStr;
        if (_cursor.isNull(_cursorIndexOfJsonStr)) {
          _tmpJsonStr = null;
        } else {
          _tmpJsonStr = _cursor.getString(_cursorIndexOfJsonStr);
        }
        _result.jsonStr = _tmpJsonStr;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts rows whose filter column matches the pattern. The argument is compared against filter,
   * not against the eventName column.
   */
  @Override
  public int countEventsOfType(final String eventName) {
    // COUNT(*) always yields exactly one row. The moveToFirst check guards the read, and a null or
    // unmatched pattern gives 0.
    final String _sql = "SELECT COUNT(*) FROM EventReference WHERE filter LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (eventName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eventName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // Column 0 is the only column of the result, so no name lookup is needed.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts matching rows whose hasEnvelope is exactly 1, using the same pattern rules as
   * countEventsOfType.
   */
  @Override
  public int countEventsOfTypeWithEnvelope(final String eventName) {
    // Only the value 1 qualifies. If five rows match the pattern with hasEnvelope values 1, 1, 0,
    // 0 and 2, this returns 2, the no-envelope count returns 2, and countEventsOfType returns 5.
    final String _sql = "SELECT COUNT(*) FROM EventReference WHERE filter LIKE ? AND hasEnvelope = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (eventName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eventName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts matching rows whose hasEnvelope is exactly 0. It is the counterpart of the method above
   * and uses the same pattern.
   */
  @Override
  public int countEventsOfTypeNoEnvelope(final String eventName) {
    // Rows with NULL filter or a hasEnvelope value other than 0 fall outside this count.
    final String _sql = "SELECT COUNT(*) FROM EventReference WHERE filter LIKE ? AND hasEnvelope = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (eventName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eventName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Loads up to envelopeLimit rows that match the pattern and have hasEnvelope = 1, returned as an
   * array.
   */
  @Override
  public EventReference[] loadJSONEvents(final String filter, final long envelopeLimit) {
    final String _sql = "SELECT * FROM EventReference WHERE filter LIKE ? AND hasEnvelope = 1 LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    _argIndex = 2;
    // The limit is bound as an SQL parameter. In SQLite a LIMIT of 0 returns no rows and a
    // negative LIMIT returns all matches.
    _statement.bindLong(_argIndex, envelopeLimit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfHasEnvelope = CursorUtil.getColumnIndexOrThrow(_cursor, "hasEnvelope");
      final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insertTime");
      final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, "eventName");
      final int _cursorIndexOfFilter = CursorUtil.getColumnIndexOrThrow(_cursor, "filter");
      final int _cursorIndexOfJsonStr = CursorUtil.getColumnIndexOrThrow(_cursor, "jsonStr");
      // The array length equals the number of rows the cursor holds, so each slot is filled once
      // by the loop below and none stays null.
      final EventReference[] _result = new EventReference[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final EventReference _item;
        _item = new EventReference();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.id = _tmpId;
        final int _tmpHasEnvelope;
        _tmpHasEnvelope = _cursor.getInt(_cursorIndexOfHasEnvelope);
        _item.hasEnvelope = _tmpHasEnvelope;
        final long _tmpInsertTime;
        _tmpInsertTime = _cursor.getLong(_cursorIndexOfInsertTime);
        _item.insertTime = _tmpInsertTime;
        final String _tmpEventName;
        if (_cursor.isNull(_cursorIndexOfEventName)) {
          _tmpEventName = null;
        } else {
          _tmpEventName = _cursor.getString(_cursorIndexOfEventName);
        }
        _item.eventName = _tmpEventName;
        final String _tmpFilter;
        if (_cursor.isNull(_cursorIndexOfFilter)) {
          _tmpFilter = null;
        } else {
          _tmpFilter = _cursor.getString(_cursorIndexOfFilter);
        }
        _item.filter = _tmpFilter;
        final String _tmpJsonStr;
        if (_cursor.isNull(_cursorIndexOfJsonStr)) {
          _tmpJsonStr = null;
        } else {
          _tmpJsonStr = _cursor.getString(_cursorIndexOfJsonStr);
        }
        _item.jsonStr = _tmpJsonStr;
        // _index advances once per row in cursor order. With no ORDER BY, which rows fill the
        // limit is not specified.
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The same as loadJSONEvents but selects rows with hasEnvelope = 0. It returns an empty array
   * when none match.
   */
  @Override
  public EventReference[] loadEvents(final String filter, final long envelopeLimit) {
    final String _sql = "SELECT * FROM EventReference WHERE filter LIKE ? AND hasEnvelope = 0 LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, envelopeLimit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfHasEnvelope = CursorUtil.getColumnIndexOrThrow(_cursor, "hasEnvelope");
      final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insertTime");
      final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, "eventName");
      final int _cursorIndexOfFilter = CursorUtil.getColumnIndexOrThrow(_cursor, "filter");
      final int _cursorIndexOfJsonStr = CursorUtil.getColumnIndexOrThrow(_cursor, "jsonStr");
      final EventReference[] _result = new EventReference[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final EventReference _item;
        _item = new EventReference();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.id = _tmpId;
        final int _tmpHasEnvelope;
        _tmpHasEnvelope = _cursor.getInt(_cursorIndexOfHasEnvelope);
        _item.hasEnvelope = _tmpHasEnvelope;
        final long _tmpInsertTime;
        _tmpInsertTime = _cursor.getLong(_cursorIndexOfInsertTime);
        _item.insertTime = _tmpInsertTime;
        final String _tmpEventName;
        if (_cursor.isNull(_cursorIndexOfEventName)) {
          _tmpEventName = null;
        } else {
          _tmpEventName = _cursor.getString(_cursorIndexOfEventName);
        }
        _item.eventName = _tmpEventName;
        final String _tmpFilter;
        if (_cursor.isNull(_cursorIndexOfFilter)) {
          _tmpFilter = null;
        } else {
          _tmpFilter = _cursor.getString(_cursorIndexOfFilter);
        }
        _item.filter = _tmpFilter;
        final String _tmpJsonStr;
        if (_cursor.isNull(_cursorIndexOfJsonStr)) {
          _tmpJsonStr = null;
        } else {
          _tmpJsonStr = _cursor.getString(_cursorIndexOfJsonStr);
        }
        _item.jsonStr = _tmpJsonStr;
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Loads up to envelopeLimit rows that match the pattern and whose insertTime equals the given
   * value exactly.
   */
  @Override
  public EventReference[] loadEventsByFilterPriorityTime(final String eventName,
      final long insertTime, final long envelopeLimit) {
    // Equality on insertTime means only rows stamped with that exact value are returned. For
    // example, 1000 matches 1000 but not 999 or 1001.
    final String _sql = "SELECT * FROM EventReference WHERE filter LIKE ? AND insertTime = ? LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (eventName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eventName);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, insertTime);
    _argIndex = 3;
    _statement.bindLong(_argIndex, envelopeLimit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfHasEnvelope = CursorUtil.getColumnIndexOrThrow(_cursor, "hasEnvelope");
      final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insertTime");
      final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, "eventName");
      final int _cursorIndexOfFilter = CursorUtil.getColumnIndexOrThrow(_cursor, "filter");
      final int _cursorIndexOfJsonStr = CursorUtil.getColumnIndexOrThrow(_cursor, "jsonStr");
      final EventReference[] _result = new EventReference[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final EventReference _item;
        _item = new EventReference();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.id = _tmpId;
        final int _tmpHasEnvelope;
        _tmpHasEnvelope = _cursor.getInt(_cursorIndexOfHasEnvelope);
        _item.hasEnvelope = _tmpHasEnvelope;
        final long _tmpInsertTime;
        _tmpInsertTime = _cursor.getLong(_cursorIndexOfInsertTime);
        _item.insertTime = _tmpInsertTime;
        final String _tmpEventName;
        if (_cursor.isNull(_cursorIndexOfEventName)) {
          _tmpEventName = null;
        } else {
          _tmpEventName = _cursor.getString(_cursorIndexOfEventName);
        }
        _item.eventName = _tmpEventName;
        final String _tmpFilter;
        if (_cursor.isNull(_cursorIndexOfFilter)) {
          _tmpFilter = null;
        } else {
          _tmpFilter = _cursor.getString(_cursorIndexOfFilter);
        }
        _item.filter = _tmpFilter;
        final String _tmpJsonStr;
        if (_cursor.isNull(_cursorIndexOfJsonStr)) {
          _tmpJsonStr = null;
        } else {
          _tmpJsonStr = _cursor.getString(_cursorIndexOfJsonStr);
        }
        _item.jsonStr = _tmpJsonStr;
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Loads the oldest matching rows first, up to limit rows.
   */
  @Override
  public EventReference[] loadEventsOldestEventsToLimit(final String eventName,
      final long limit) {
    // Sorting happens before LIMIT, so with insertTimes 50, 10, 30 and 20 and a limit of 3 the
    // result is 10, 20, 30. Rows with equal insertTime come out in no fixed order.
    final String _sql = "SELECT * FROM EventReference WHERE filter LIKE ? ORDER BY insertTime ASC LIMIT ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (eventName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eventName);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfHasEnvelope = CursorUtil.getColumnIndexOrThrow(_cursor, "hasEnvelope");
      final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insertTime");
      final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, "eventName");
      final int _cursorIndexOfFilter = CursorUtil.getColumnIndexOrThrow(_cursor, "filter");
      final int _cursorIndexOfJsonStr = CursorUtil.getColumnIndexOrThrow(_cursor, "jsonStr");
      final EventReference[] _result = new EventReference[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final EventReference _item;
        _item = new EventReference();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.id = _tmpId;
        final int _tmpHasEnvelope;
        _tmpHasEnvelope = _cursor.getInt(_cursorIndexOfHasEnvelope);
        _item.hasEnvelope = _tmpHasEnvelope;
        final long _tmpInsertTime;
        _tmpInsertTime = _cursor.getLong(_cursorIndexOfInsertTime);
        _item.insertTime = _tmpInsertTime;
        final String _tmpEventName;
        if (_cursor.isNull(_cursorIndexOfEventName)) {
          _tmpEventName = null;
        } else {
          _tmpEventName = _cursor.getString(_cursorIndexOfEventName);
        }
        _item.eventName = _tmpEventName;
        final String _tmpFilter;
        if (_cursor.isNull(_cursorIndexOfFilter)) {
          _tmpFilter = null;
        } else {
          _tmpFilter = _cursor.getString(_cursorIndexOfFilter);
        }
        _item.filter = _tmpFilter;
        final String _tmpJsonStr;
        if (_cursor.isNull(_cursorIndexOfJsonStr)) {
          _tmpJsonStr = null;
        } else {
          _tmpJsonStr = _cursor.getString(_cursorIndexOfJsonStr);
        }
        _item.jsonStr = _tmpJsonStr;
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Loads up to envelopeLimit matching rows stamped strictly before the given insertTime. Rows of
   * either hasEnvelope value are included.
   */
  @Override
  public EventReference[] loadRemovalCandidatesEvents(final String eventName,
      final long insertTime, final long envelopeLimit) {
    // The comparison is strict. With a cutoff of 100, a row at 99 is returned and a row at exactly
    // 100 is not.
    final String _sql = "SELECT * FROM EventReference WHERE filter LIKE ? AND insertTime < ? LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (eventName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eventName);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, insertTime);
    _argIndex = 3;
    _statement.bindLong(_argIndex, envelopeLimit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfHasEnvelope = CursorUtil.getColumnIndexOrThrow(_cursor, "hasEnvelope");
      final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insertTime");
      final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, "eventName");
      final int _cursorIndexOfFilter = CursorUtil.getColumnIndexOrThrow(_cursor, "filter");
      final int _cursorIndexOfJsonStr = CursorUtil.getColumnIndexOrThrow(_cursor, "jsonStr");
      final EventReference[] _result = new EventReference[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final EventReference _item;
        _item = new EventReference();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.id = _tmpId;
        final int _tmpHasEnvelope;
        _tmpHasEnvelope = _cursor.getInt(_cursorIndexOfHasEnvelope);
        _item.hasEnvelope = _tmpHasEnvelope;
        final long _tmpInsertTime;
        _tmpInsertTime = _cursor.getLong(_cursorIndexOfInsertTime);
        _item.insertTime = _tmpInsertTime;
        final String _tmpEventName;
        if (_cursor.isNull(_cursorIndexOfEventName)) {
          _tmpEventName = null;
        } else {
          _tmpEventName = _cursor.getString(_cursorIndexOfEventName);
        }
        _item.eventName = _tmpEventName;
        final String _tmpFilter;
        if (_cursor.isNull(_cursorIndexOfFilter)) {
          _tmpFilter = null;
        } else {
          _tmpFilter = _cursor.getString(_cursorIndexOfFilter);
        }
        _item.filter = _tmpFilter;
        final String _tmpJsonStr;
        if (_cursor.isNull(_cursorIndexOfJsonStr)) {
          _tmpJsonStr = null;
        } else {
          _tmpJsonStr = _cursor.getString(_cursorIndexOfJsonStr);
        }
        _item.jsonStr = _tmpJsonStr;
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts rows whose filter contains the text now anywhere, with no caller argument.
   */
  @Override
  public int countForegroundEvents() {
    // The %now% pattern matches at any position, so a filter such as "knownow" or "now" counts.
    // SQLite LIKE ignores ASCII case by default, so "NOW" counts too.
    final String _sql = "SELECT COUNT(*) FROM EventReference WHERE filter LIKE \"%now%\"";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts rows whose filter begins with observability.
   */
  @Override
  public int countObservabilityEvents() {
    // Only a trailing % is used, so the text must start at the first character. For example,
    // "observability.x" counts and "x.observability" does not.
    final String _sql = "SELECT COUNT(*) FROM EventReference WHERE filter LIKE \"observability%\"";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts rows whose filter does not begin with observability.
   */
  @Override
  public int nonObservabilityEvents() {
    // A row with a NULL filter makes NOT LIKE evaluate to NULL, so it is counted here and in
    // countObservabilityEvents by neither. The two results can therefore add up to less than
    // countOfAllEvents.
    final String _sql = "SELECT COUNT(*) FROM EventReference WHERE filter NOT LIKE \"observability%\"";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts rows outside the observability prefix whose insertTime is at or before the given value.
   */
  @Override
  public int agedNonObservabilityEvents(final long timeWindowBeforeDeletion) {
    // This uses <=, unlike the strict < of the load methods. With a value of 100, a row at exactly
    // 100 is counted here but would not be returned by loadEventsOlderThan(100, ...).
    final String _sql = "SELECT COUNT(*) FROM EventReference WHERE insertTime <= ? AND filter NOT LIKE \"observability%\"";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, timeWindowBeforeDeletion);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Loads up to envelopeLimit rows with hasEnvelope = 0 stamped strictly before insertTime, across
   * all filter values.
   */
  @Override
  public EventReference[] loadEventsOlderThan(final long insertTime, final long envelopeLimit) {
    // No filter condition is applied, so rows with a NULL filter are also eligible here.
    final String _sql = "SELECT * FROM EventReference WHERE insertTime < ? AND hasEnvelope = 0 LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, insertTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, envelopeLimit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfHasEnvelope = CursorUtil.getColumnIndexOrThrow(_cursor, "hasEnvelope");
      final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insertTime");
      final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, "eventName");
      final int _cursorIndexOfFilter = CursorUtil.getColumnIndexOrThrow(_cursor, "filter");
      final int _cursorIndexOfJsonStr = CursorUtil.getColumnIndexOrThrow(_cursor, "jsonStr");
      final EventReference[] _result = new EventReference[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final EventReference _item;
        _item = new EventReference();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.id = _tmpId;
        final int _tmpHasEnvelope;
        _tmpHasEnvelope = _cursor.getInt(_cursorIndexOfHasEnvelope);
        _item.hasEnvelope = _tmpHasEnvelope;
        final long _tmpInsertTime;
        _tmpInsertTime = _cursor.getLong(_cursorIndexOfInsertTime);
        _item.insertTime = _tmpInsertTime;
        final String _tmpEventName;
        if (_cursor.isNull(_cursorIndexOfEventName)) {
          _tmpEventName = null;
        } else {
          _tmpEventName = _cursor.getString(_cursorIndexOfEventName);
        }
        _item.eventName = _tmpEventName;
        final String _tmpFilter;
        if (_cursor.isNull(_cursorIndexOfFilter)) {
          _tmpFilter = null;
        } else {
          _tmpFilter = _cursor.getString(_cursorIndexOfFilter);
        }
        _item.filter = _tmpFilter;
        final String _tmpJsonStr;
        if (_cursor.isNull(_cursorIndexOfJsonStr)) {
          _tmpJsonStr = null;
        } else {
          _tmpJsonStr = _cursor.getString(_cursorIndexOfJsonStr);
        }
        _item.jsonStr = _tmpJsonStr;
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Loads up to per_event_limit rows with hasEnvelope = 1 stamped strictly before
   * timeWindowBeforeDeletion, across all filter values.
   */
  @Override
  public EventReference[] loadEventsStringEventOlderThan(final long timeWindowBeforeDeletion,
      final long per_event_limit) {
    // Mirrors loadEventsOlderThan except for hasEnvelope = 1. Calling both with the same cutoff
    // covers rows of both values 0 and 1, but no others.
    final String _sql = "SELECT * FROM EventReference WHERE insertTime < ? AND hasEnvelope = 1 LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, timeWindowBeforeDeletion);
    _argIndex = 2;
    _statement.bindLong(_argIndex, per_event_limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfHasEnvelope = CursorUtil.getColumnIndexOrThrow(_cursor, "hasEnvelope");
      final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insertTime");
      final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, "eventName");
      final int _cursorIndexOfFilter = CursorUtil.getColumnIndexOrThrow(_cursor, "filter");
      final int _cursorIndexOfJsonStr = CursorUtil.getColumnIndexOrThrow(_cursor, "jsonStr");
      final EventReference[] _result = new EventReference[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final EventReference _item;
        _item = new EventReference();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.id = _tmpId;
        final int _tmpHasEnvelope;
        _tmpHasEnvelope = _cursor.getInt(_cursorIndexOfHasEnvelope);
        _item.hasEnvelope = _tmpHasEnvelope;
        final long _tmpInsertTime;
        _tmpInsertTime = _cursor.getLong(_cursorIndexOfInsertTime);
        _item.insertTime = _tmpInsertTime;
        final String _tmpEventName;
        if (_cursor.isNull(_cursorIndexOfEventName)) {
          _tmpEventName = null;
        } else {
          _tmpEventName = _cursor.getString(_cursorIndexOfEventName);
        }
        _item.eventName = _tmpEventName;
        final String _tmpFilter;
        if (_cursor.isNull(_cursorIndexOfFilter)) {
          _tmpFilter = null;
        } else {
          _tmpFilter = _cursor.getString(_cursorIndexOfFilter);
        }
        _item.filter = _tmpFilter;
        final String _tmpJsonStr;
        if (_cursor.isNull(_cursorIndexOfJsonStr)) {
          _tmpJsonStr = null;
        } else {
          _tmpJsonStr = _cursor.getString(_cursorIndexOfJsonStr);
        }
        _item.jsonStr = _tmpJsonStr;
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts every row regardless of filter, time or envelope value, and gives 0 on an empty table.
   */
  @Override
  public int countOfAllEvents() {
    final String _sql = "SELECT COUNT(*) FROM EventReference";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The list is empty because every mapped field is an int, long or String that binds and reads
   * directly, so no type converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
