/*
 * Implements the entity DAO over a Room database, mapping `DataStoreEntity` objects to rows of the
 * `entities` table through their name, data and time columns. The constructor builds one insert
 * adapter and one delete adapter, which later calls reuse. Writes and one-shot reads are suspend
 * calls that run through `CoroutinesRoom.execute`, with writes wrapped in an explicit transaction.
 * The Flow methods use `CoroutinesRoom.createFlow` to rerun their query whenever `entities`
 * changes. Every read copies cursor columns into new `DataStoreEntity` instances and closes the
 * cursor before returning.
 */
package com.valsaro.datarepository.datastore;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DataStoreEntityDao_Impl implements DataStoreEntityDao {
  // Shared by both adapters and every query; all statements and transactions in this class run
  // against this one database.
  private final RoomDatabase __db;

  // Built once so that each insert reuses the same prepared statement instead of parsing the SQL
  // again.
  private final EntityInsertionAdapter<DataStoreEntity> __insertionAdapterOfDataStoreEntity;

  private final EntityDeletionOrUpdateAdapter<DataStoreEntity> __deletionAdapterOfDataStoreEntity;

  public DataStoreEntityDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // OR REPLACE makes an insert that clashes with a unique constraint overwrite the existing row
    // instead of failing, so calling insertEntity again for a stored entity acts as an update.
    this.__insertionAdapterOfDataStoreEntity = new EntityInsertionAdapter<DataStoreEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `entities` (`entityName`,`entityData`,`entityTime`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DataStoreEntity value) {
        // Bind indexes are 1-based and must follow the column order in the SQL above: 1 is name, 2
        // is data, 3 is time.
        stmt.bindString(1, value.getEntityName());
        stmt.bindString(2, value.getEntityData());
        stmt.bindLong(3, value.getEntityTime());
      }
    };
    // Deletion matches on entityName alone, so the data and time of the passed entity play no part
    // in which rows are removed.
    this.__deletionAdapterOfDataStoreEntity = new EntityDeletionOrUpdateAdapter<DataStoreEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `entities` WHERE `entityName` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DataStoreEntity value) {
        stmt.bindString(1, value.getEntityName());
      }
    };
  }

  @Override
  public Object insertEntity(final DataStoreEntity dataStoreEntity,
      final Continuation<? super Unit> arg1) {
    // Passing true runs the callable on Room's transaction dispatcher. The returned Object is
    // either the result or the coroutine suspension marker, as Kotlin suspend functions require.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfDataStoreEntity.insert(dataStoreEntity);
          // Only a call that reaches this line commits the insert; if insert throws,
          // endTransaction in finally rolls it back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object deleteEntity(final DataStoreEntity entity,
      final Continuation<? super Integer> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // handle returns the number of rows its DELETE affected, so the result is 0 when no row
        // has that name.
        int _total = 0;
        __db.beginTransaction();
        try {
          _total +=__deletionAdapterOfDataStoreEntity.handle(entity);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object deleteAll(final DataStoreEntity[] entities,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Every entity in the array is deleted inside this one transaction, so a failure partway
          // through rolls back the deletions already done.
          __deletionAdapterOfDataStoreEntity.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object getEntityByName(final String name,
      final Continuation<? super DataStoreEntity> arg1) {
    // The query may match several rows, but only the first one the cursor returns is mapped below.
    final String _sql = "SELECT * FROM entities WHERE entityName = ?";
    // Acquired from Room's shared pool, so it must be released once the query is done; the finally
    // block below does that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, name);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DataStoreEntity>() {
      @Override
      public DataStoreEntity call() throws Exception {
        // SELECT * is resolved by column name below rather than by position, so the column order
        // in the table does not matter.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Throws if the result lacks the column, so a table without one of these three columns
          // fails here rather than returning a partly filled entity.
          final int _cursorIndexOfEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "entityName");
          final int _cursorIndexOfEntityData = CursorUtil.getColumnIndexOrThrow(_cursor, "entityData");
          final int _cursorIndexOfEntityTime = CursorUtil.getColumnIndexOrThrow(_cursor, "entityTime");
          final DataStoreEntity _result;
          // When no row matches, the method resumes with null rather than throwing.
          if(_cursor.moveToFirst()) {
            final String _tmpEntityName;
            _tmpEntityName = _cursor.getString(_cursorIndexOfEntityName);
            final String _tmpEntityData;
            _tmpEntityData = _cursor.getString(_cursorIndexOfEntityData);
            final long _tmpEntityTime;
            _tmpEntityTime = _cursor.getLong(_cursorIndexOfEntityTime);
            _result = new DataStoreEntity(_tmpEntityName,_tmpEntityData,_tmpEntityTime);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Releasing after close returns the statement to Room's pool; this one-shot query does
          // not run again.
          _statement.release();
        }
      }
    }, arg1);
  }

  @Override
  public Object getEntityByNameAndTime(final String name, final long timeStamp,
      final Continuation<? super DataStoreEntity> arg2) {
    // The comparison is strict: with timeStamp 100, a row whose time is 100 does not match, while
    // one whose time is 101 does.
    final String _sql = "SELECT * FROM entities WHERE entityName = ? AND entityTime > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, name);
    _argIndex = 2;
    // The long is bound as an integer, so the comparison against entityTime is numeric.
    _statement.bindLong(_argIndex, timeStamp);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DataStoreEntity>() {
      @Override
      public DataStoreEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "entityName");
          final int _cursorIndexOfEntityData = CursorUtil.getColumnIndexOrThrow(_cursor, "entityData");
          final int _cursorIndexOfEntityTime = CursorUtil.getColumnIndexOrThrow(_cursor, "entityTime");
          final DataStoreEntity _result;
          // As in getEntityByName, only the first matching row is used and null means nothing is
          // newer than timeStamp.
          if(_cursor.moveToFirst()) {
            final String _tmpEntityName;
            _tmpEntityName = _cursor.getString(_cursorIndexOfEntityName);
            final String _tmpEntityData;
            _tmpEntityData = _cursor.getString(_cursorIndexOfEntityData);
            final long _tmpEntityTime;
            _tmpEntityTime = _cursor.getLong(_cursorIndexOfEntityTime);
            _result = new DataStoreEntity(_tmpEntityName,_tmpEntityData,_tmpEntityTime);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg2);
  }

  // Unlike the suspend variant, this returns at once and runs the query only when the Flow is
  // collected.
  @Override
  public Flow<DataStoreEntity> getEntityByNameAsFlow(final String name) {
    final String _sql = "SELECT * FROM entities WHERE entityName = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, name);
    // Naming the entities table makes Room invalidate the Flow and rerun call whenever that table
    // is written, so each insert or delete leads to a fresh emission.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"entities"}, new Callable<DataStoreEntity>() {
      @Override
      public DataStoreEntity call() throws Exception {
        // call may run many times on the same bound statement, so only the cursor is closed here
        // and the statement stays alive.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "entityName");
          final int _cursorIndexOfEntityData = CursorUtil.getColumnIndexOrThrow(_cursor, "entityData");
          final int _cursorIndexOfEntityTime = CursorUtil.getColumnIndexOrThrow(_cursor, "entityTime");
          final DataStoreEntity _result;
          if(_cursor.moveToFirst()) {
            final String _tmpEntityName;
            _tmpEntityName = _cursor.getString(_cursorIndexOfEntityName);
            final String _tmpEntityData;
            _tmpEntityData = _cursor.getString(_cursorIndexOfEntityData);
            final long _tmpEntityTime;
            _tmpEntityTime = _cursor.getLong(_cursorIndexOfEntityTime);
            // A new entity is built on every emission, so collectors do not share instances
            // between emissions.
            _result = new DataStoreEntity(_tmpEntityName,_tmpEntityData,_tmpEntityTime);
          } else {
            // A null emission tells collectors that the named row is absent or was just deleted.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<DataStoreEntity> getEntityByNameAndTimeAsFlow(final String name,
      final long timeStamp) {
    final String _sql = "SELECT * FROM entities WHERE entityName = ? AND entityTime > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, name);
    _argIndex = 2;
    _statement.bindLong(_argIndex, timeStamp);
    // Each change to the table reruns the time filter with the same timeStamp bound at creation,
    // so a row can appear in later emissions once a newer write lands.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"entities"}, new Callable<DataStoreEntity>() {
      @Override
      public DataStoreEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "entityName");
          final int _cursorIndexOfEntityData = CursorUtil.getColumnIndexOrThrow(_cursor, "entityData");
          final int _cursorIndexOfEntityTime = CursorUtil.getColumnIndexOrThrow(_cursor, "entityTime");
          final DataStoreEntity _result;
          if(_cursor.moveToFirst()) {
            final String _tmpEntityName;
            _tmpEntityName = _cursor.getString(_cursorIndexOfEntityName);
            final String _tmpEntityData;
            _tmpEntityData = _cursor.getString(_cursorIndexOfEntityData);
            final long _tmpEntityTime;
            _tmpEntityTime = _cursor.getLong(_cursorIndexOfEntityTime);
            _result = new DataStoreEntity(_tmpEntityName,_tmpEntityData,_tmpEntityTime);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Released here rather than in call for the same reason as in getEntityByNameAsFlow: the
        // bound statement serves every rerun.
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<DataStoreEntity>> getEntitiesLikeNameAsFlow(final String name) {
    // The caller supplies the wildcards: passing "user%" matches names that start with "user",
    // while a name with no % or _ matches only that exact name under SQLite's default LIKE rules,
    // which ignore ASCII case.
    final String _sql = "SELECT * FROM entities WHERE entityName LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, name);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"entities"}, new Callable<List<DataStoreEntity>>() {
      @Override
      public List<DataStoreEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "entityName");
          final int _cursorIndexOfEntityData = CursorUtil.getColumnIndexOrThrow(_cursor, "entityData");
          final int _cursorIndexOfEntityTime = CursorUtil.getColumnIndexOrThrow(_cursor, "entityTime");
          // The list is presized from the row count; when nothing matches, the Flow emits an empty
          // list, never null.
          final List<DataStoreEntity> _result = new ArrayList<DataStoreEntity>(_cursor.getCount());
          // moveToNext starts before the first row, so this loop visits every row once, in the
          // order the database returns them.
          while(_cursor.moveToNext()) {
            final DataStoreEntity _item;
            final String _tmpEntityName;
            _tmpEntityName = _cursor.getString(_cursorIndexOfEntityName);
            final String _tmpEntityData;
            _tmpEntityData = _cursor.getString(_cursorIndexOfEntityData);
            final long _tmpEntityTime;
            _tmpEntityTime = _cursor.getLong(_cursorIndexOfEntityTime);
            _item = new DataStoreEntity(_tmpEntityName,_tmpEntityData,_tmpEntityTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Released when the Flow's callable is collected as garbage, since every emission reruns
        // the same bound statement.
        _statement.release();
      }
    });
  }

  @Override
  public Object getEntitiesLikeName(final String name,
      final Continuation<? super List<DataStoreEntity>> arg1) {
    final String _sql = "SELECT * FROM entities WHERE entityName LIKE ?";
    // Same LIKE query as getEntitiesLikeNameAsFlow, but run once and resumed with a single list
    // instead of emitting on table changes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, name);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DataStoreEntity>>() {
      @Override
      public List<DataStoreEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "entityName");
          final int _cursorIndexOfEntityData = CursorUtil.getColumnIndexOrThrow(_cursor, "entityData");
          final int _cursorIndexOfEntityTime = CursorUtil.getColumnIndexOrThrow(_cursor, "entityTime");
          // An empty result yields an empty list, so callers need not check for null here.
          final List<DataStoreEntity> _result = new ArrayList<DataStoreEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DataStoreEntity _item;
            final String _tmpEntityName;
            _tmpEntityName = _cursor.getString(_cursorIndexOfEntityName);
            final String _tmpEntityData;
            _tmpEntityData = _cursor.getString(_cursorIndexOfEntityData);
            final long _tmpEntityTime;
            _tmpEntityTime = _cursor.getLong(_cursorIndexOfEntityTime);
            _item = new DataStoreEntity(_tmpEntityName,_tmpEntityData,_tmpEntityTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Safe to release immediately because this suspend query runs only once.
          _statement.release();
        }
      }
    }, arg1);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, since every column maps directly to a String or long.
    return Collections.emptyList();
  }
}
