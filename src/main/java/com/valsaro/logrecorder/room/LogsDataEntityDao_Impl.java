/*
 * Every query orders rows by id ascending, so "the first count rows" means the oldest count rows.
 * Reads go through queryEntities or queryEvents and writes through update; each of these binds its
 * arguments positionally, so the order of the arguments must match the order of the ? marks in the
 * SQL. Rows carry an active flag: makeLogsInactive clears it, the getActive queries then skip
 * those rows, and the deleteAllInactive calls remove them. addLog alone uses the insertion
 * adapter.
 */
package com.valsaro.logrecorder.room;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valsaro.logrecorder.converters.DateConverter;
import com.valsaro.logrecorder.converters.HashMapConverter;
import com.valsaro.logrecorder.services.dabsplunk.LogEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The Room DAO over logs_master_table that LogsDatabase_Impl builds. Writes run in their own
 * transaction; reads run one query and map each row onto a LogsDataEntity (or a LogEvent for the
 * event column). Values are bound as parameters; the database's converters store the custom data
 * map as JSON text and the date as epoch milliseconds.
 */
public final class LogsDataEntityDao_Impl implements LogsDataEntityDao {
  /**
   * Owns the connection and transactions that every method here runs against.
   */
  private final RoomDatabase __db;

  /**
   * Compiles its INSERT once and rebinds it for each entity passed to addLog.
   */
  private final EntityInsertionAdapter<LogsDataEntity> __insertionAdapterOfLogsDataEntity;

  private final HashMapConverter __hashMapConverter = new HashMapConverter();

  private final DateConverter __dateConverter = new DateConverter();

  public LogsDataEntityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLogsDataEntity = new EntityInsertionAdapter<LogsDataEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row whose key already exists is replaced rather than rejected. nullif
        // turns an id of 0 into NULL, which lets SQLite pick the id when id is the table's integer
        // primary key.
        return "INSERT OR REPLACE INTO `logs_master_table` (`id`,`packageName`,`loggerId`,`loggerName`,`logLevel`,`tag`,`event`,`fileName`,`functionName`,`lineNumber`,`isActiveLog`,`customLogData`,`dateModified`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LogsDataEntity value) {
        // Bind indexes follow the column list in createQuery; a new column needs both a name there
        // and a bind at the matching index.
        stmt.bindLong(1, value.getId());
        bindText(stmt, 2, value.getPackageName());
        bindText(stmt, 3, value.getLoggerId());
        bindText(stmt, 4, value.getLoggerName());
        bindText(stmt, 5, value.getLogLevel());
        bindText(stmt, 6, value.getTag());
        bindText(stmt, 7, value.getEvent());
        bindText(stmt, 8, value.getFileName());
        bindText(stmt, 9, value.getFunctionName());
        bindText(stmt, 10, value.getLineNumber());
        // The active flag is stored as 1 or 0, and queryEntities reads any non-zero value back as
        // true.
        stmt.bindLong(11, value.getState() ? 1 : 0);
        bindText(stmt, 12, __hashMapConverter.fromHashMap(value.getCustomLogData()));
        // The converter may give null for a missing date, and a null date is written as SQL NULL.
        Long date = __dateConverter.fromDate(value.getDateModified());
        if (date == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, date);
        }
      }
    };
  }

  /**
   * Null values are never passed to bindString; a null value is bound as SQL NULL instead.
   */
  private static void bindText(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  /**
   * Numbers are bound as long, so an Integer id or a long count both work. null is bound as NULL
   * and anything else as its toString. Index i+1 ties each argument to the i-th ? mark.
   */
  private static void bindArgs(RoomSQLiteQuery statement, Object... args) {
    for (int i = 0; i < args.length; i++) {
      if (args[i] instanceof Number) {
        statement.bindLong(i + 1, ((Number) args[i]).longValue());
      } else if (args[i] == null) {
        statement.bindNull(i + 1);
      } else {
        statement.bindString(i + 1, args[i].toString());
      }
    }
  }

  /**
   * Joins count question marks with commas, for example 3 gives "?,?,?", for IN lists whose length
   * is known only at run time.
   */
  private static String placeholders(int count) {
    StringBuilder builder = new StringBuilder();
    for (int i = 0; i < count; i++) {
      builder.append(i == 0 ? "?" : ",?");
    }
    return builder.toString();
  }

  /**
   * Keeps a NULL text column as null rather than reading it through getString.
   */
  private static String text(Cursor cursor, int index) {
    return cursor.isNull(index) ? null : cursor.getString(index);
  }

  /**
   * Runs one SELECT * query and maps each row onto a LogsDataEntity in cursor order.
   */
  private List<LogsDataEntity> queryEntities(String sql, Object... args) {
    // The statement is sized to the number of arguments, which must equal the number of ? marks in
    // sql.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, args.length);
    bindArgs(_statement, args);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; a missing column throws here
      // instead of returning wrong data.
      final int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _packageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _loggerId = CursorUtil.getColumnIndexOrThrow(_cursor, "loggerId");
      final int _loggerName = CursorUtil.getColumnIndexOrThrow(_cursor, "loggerName");
      final int _logLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "logLevel");
      final int _tag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _event = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
      final int _fileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _functionName = CursorUtil.getColumnIndexOrThrow(_cursor, "functionName");
      final int _lineNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "lineNumber");
      final int _state = CursorUtil.getColumnIndexOrThrow(_cursor, "isActiveLog");
      final int _customLogData = CursorUtil.getColumnIndexOrThrow(_cursor, "customLogData");
      final int _dateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModified");
      final List<LogsDataEntity> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Constructor arguments follow the column order of the table, with the converters turning
        // stored text and epoch milliseconds back into the map and the date.
        _result.add(new LogsDataEntity(
            _cursor.getInt(_id),
            text(_cursor, _packageName),
            text(_cursor, _loggerId),
            text(_cursor, _loggerName),
            text(_cursor, _logLevel),
            text(_cursor, _tag),
            text(_cursor, _event),
            text(_cursor, _fileName),
            text(_cursor, _functionName),
            text(_cursor, _lineNumber),
            _cursor.getInt(_state) != 0,
            __hashMapConverter.toHashMap(_cursor.getString(_customLogData)),
            __dateConverter.toDate(_cursor.isNull(_dateModified) ? null : _cursor.getLong(_dateModified))));
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement is released even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Runs a query that selects only the event column, with its single ? bound to count.
   */
  private List<LogEvent> queryEvents(String sql, long count) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 1);
    _statement.bindLong(1, count);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _event = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
      final List<LogEvent> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // A NULL event becomes an empty string, so every LogEvent holds non-null text.
        _result.add(new LogEvent(_cursor.isNull(_event) ? "" : _cursor.getString(_event)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Binds each argument the way bindArgs does, but onto a compiled statement, and runs it as a
   * single write.
   */
  private void update(String sql, Object... args) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement(sql);
    for (int i = 0; i < args.length; i++) {
      if (args[i] instanceof Number) {
        _stmt.bindLong(i + 1, ((Number) args[i]).longValue());
      } else {
        bindText(_stmt, i + 1, args[i] == null ? null : args[i].toString());
      }
    }
    // The delete or update commits only when setTransactionSuccessful is reached; if
    // executeUpdateDelete throws, endTransaction rolls it back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<LogsDataEntity> getAllLogs() {
    // Ordering by id ascending returns the rows oldest first.
    return queryEntities("SELECT * FROM logs_master_table ORDER BY id ASC");
  }

  @Override
  public List<LogsDataEntity> getAllLogs(long limit) {
    // The LIMIT caps the rows at limit, and the oldest rows are the ones kept.
    return queryEntities("SELECT * FROM logs_master_table ORDER BY id ASC LIMIT ?", limit);
  }

  @Override
  public long getCountAllLogs() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(id) FROM logs_master_table ORDER BY id ASC", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // An empty result gives 0 rather than throwing.
      return _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LogsDataEntity> getAllActiveLogs() {
    // Only rows whose flag is 1 are read here; rows cleared by makeLogsInactive are skipped.
    return queryEntities("SELECT * FROM logs_master_table WHERE isActiveLog == 1 ORDER BY id ASC");
  }

  @Override
  public List<LogsDataEntity> getActiveLogs(long count) {
    return queryEntities("SELECT * FROM logs_master_table WHERE isActiveLog == 1 ORDER BY id ASC LIMIT ?", count);
  }

  @Override
  public List<LogEvent> getActiveLogMessages(long count) {
    return queryEvents("SELECT event FROM logs_master_table WHERE isActiveLog == 1 ORDER BY id ASC LIMIT ?", count);
  }

  @Override
  public List<LogsDataEntity> getAllLogsForLoggerInstance(String loggerId) {
    return queryEntities("SELECT * FROM logs_master_table WHERE loggerId == ? ORDER BY id ASC", loggerId);
  }

  @Override
  public List<LogsDataEntity> getLogsForLoggerInstance(long count, String loggerId) {
    // loggerId is passed before count because its ? mark comes first in the SQL.
    return queryEntities("SELECT * FROM logs_master_table WHERE loggerId == ? ORDER BY id ASC LIMIT ?", loggerId, count);
  }

  @Override
  public List<LogsDataEntity> getActiveLogsForLoggerInstance(long count, String loggerId) {
    // Both filters must hold, and at most count of the oldest rows are returned.
    return queryEntities("SELECT * FROM logs_master_table WHERE isActiveLog == 1 AND loggerId == ? ORDER BY id ASC LIMIT ?", loggerId, count);
  }

  @Override
  public List<LogsDataEntity> getAllActiveLogsForLoggerInstance(String loggerId) {
    return queryEntities("SELECT * FROM logs_master_table WHERE isActiveLog == 1 AND loggerId == ? ORDER BY id ASC", loggerId);
  }

  @Override
  public void addLog(LogsDataEntity log) {
    // The insert runs in its own transaction, so a failed bind or insert leaves no partial row.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLogsDataEntity.insert(log);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<LogEvent> getLogMessages(long count) {
    return queryEvents("SELECT event FROM logs_master_table ORDER BY id ASC LIMIT ?", count);
  }

  @Override
  public void deleteLogs(long count) {
    // Deletes the count oldest rows. For example, with ids 5 to 14 and a count of 3, the rows with
    // ids 5, 6 and 7 are removed.
    update("DELETE FROM logs_master_table WHERE id in (SELECT id from logs_master_table ORDER BY id ASC LIMIT ?)", count);
  }

  @Override
  public void deleteAllLogs() {
    update("DELETE FROM logs_master_table");
  }

  @Override
  public void deleteAllInactiveLogs() {
    update("DELETE FROM logs_master_table WHERE isActiveLog == 0");
  }

  @Override
  public void deleteAllLogsForLoggerInstance(String loggerId) {
    update("DELETE FROM logs_master_table WHERE loggerId == ?", loggerId);
  }

  @Override
  public void deleteAllInactiveLogsForLoggerInstance(String loggerId) {
    update("DELETE FROM logs_master_table WHERE loggerId == ? AND isActiveLog == 0", loggerId);
  }

  @Override
  public void deleteLogsWithIds(List<Integer> logIds) {
    // Builds one ? mark per id. The Integer ids are Numbers, so update binds them as longs.
    update("DELETE FROM logs_master_table WHERE id in (" + placeholders(logIds.size()) + ")", logIds.toArray());
  }

  @Override
  public void makeLogsInactive(List<Integer> logIds) {
    // Clears the active flag on the listed rows without deleting them, so they leave the active
    // queries and become targets of the inactive deletes.
    update("UPDATE logs_master_table SET isActiveLog = 0 WHERE id in (" + placeholders(logIds.size()) + ")", logIds.toArray());
  }

  /**
   * Returns an empty list; this DAO creates its two converters in its own fields.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
