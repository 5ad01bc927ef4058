/*
 * Stores and reads rows of the giffen_entities table through Room on SQLite, where each row holds
 * a name, a data string and a time in millis. The constructor builds two statement adapters once:
 * one inserts or replaces a row, the other deletes rows by entityName. Every suspend method passes
 * a Callable and the caller's continuation to CoroutinesRoom.execute, and the three write methods
 * run their work inside a database transaction. Lookups return either the first matching row as
 * one entity or all matching rows as a list. Their Flow variants rerun the same query whenever the
 * table changes and keep their bound statement until the callable is finalized.
 */
package com.valsaro.giffen.data.roomdata;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valsaro.giffen.core.roomdata.model.GiffenRoomDataEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements the DAO on one RoomDatabase. All of its state is the three final fields set in the
 * constructor, so an instance holds no per-call data: each query builds its own statement, and the
 * writes reuse the shared adapters.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomDataEntityDao_Impl implements RoomDataEntityDao {
  // Every query and transaction runs on this database, and both adapters below are created against
  // it.
  public final RoomDatabase __db;

  // Reused for every insert: the same INSERT OR REPLACE statement is rebound with the three
  // columns of each entity.
  public final EntityInsertionAdapter<GiffenRoomDataEntity> __insertionAdapterOfGiffenRoomDataEntity;

  // Deletes by entityName only, so the data and time of the entity passed in are ignored; any
  // entity with the same name removes the stored row.
  public final EntityDeletionOrUpdateAdapter<GiffenRoomDataEntity> __deletionAdapterOfGiffenRoomDataEntity;

  // Only builds the two adapters bound to __db. The SQL of each adapter is fixed text, and only
  // the bound values change per call.
  public RoomDataEntityDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGiffenRoomDataEntity = new EntityInsertionAdapter<GiffenRoomDataEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE means a row that clashes on a unique or primary key is replaced by the new
        // one, so writing an existing key overwrites it instead of failing. The column order here
        // must match the bind indices below.
        return "INSERT OR REPLACE INTO `giffen_entities` (`entityName`,`entityData`,`entityTime`) VALUES (?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final GiffenRoomDataEntity value) {
        // Indices are 1-based and follow the column list: 1 is the name, 2 the data, 3 the time.
        statement.bindString(1, value.getEntityName());
        statement.bindString(2, value.getEntityData());
        statement.bindLong(3, value.getEntityTime());
      }
    };
    this.__deletionAdapterOfGiffenRoomDataEntity = new EntityDeletionOrUpdateAdapter<GiffenRoomDataEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Matches on entityName alone; if several rows share the bound name, the statement removes
        // all of them.
        return "DELETE FROM `giffen_entities` WHERE `entityName` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final GiffenRoomDataEntity value) {
        // Only the name is bound, which fills the single placeholder.
        statement.bindString(1, value.getEntityName());
      }
    };
  }

  @Override
  @Nullable
  public Object insertEntity(@NonNull final GiffenRoomDataEntity entity,
      @NonNull final Continuation<? super Unit> $completion) {
    // The true flag marks the callable as a write that runs in a transaction; the suspend call
    // completes with Unit once the insert commits.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The insert commits only if setTransactionSuccessful is reached. If insert throws, that
        // step is skipped, endTransaction in finally rolls the write back, and the exception
        // reaches the caller.
        __db.beginTransaction();
        try {
          __insertionAdapterOfGiffenRoomDataEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  @Nullable
  public Object deleteEntity(@NonNull final GiffenRoomDataEntity entity,
      @NonNull final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // handle returns the number of rows the DELETE affected. A name with no stored row
          // yields 0, so deleting the name "a" twice returns 1 and then 0.
          _total +=__deletionAdapterOfGiffenRoomDataEntity.handle(entity);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  @Nullable
  public Object deleteAll(@NonNull final GiffenRoomDataEntity[] entities,
      @NonNull final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple runs the delete once per array element inside this one transaction, so
          // either every delete commits or, if one throws, none of them do. An empty array commits
          // nothing, and unlike deleteEntity the row count is discarded.
          __deletionAdapterOfGiffenRoomDataEntity.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  @Nullable
  public Object getEntityByName(@NonNull final String maskName,
      @NonNull final Continuation<? super GiffenRoomDataEntity> $completion) {
    final String _sql = "SELECT * FROM giffen_entities WHERE entityName = ?";
    // Takes a statement from Room's shared pool, sized for one argument. It must be released after
    // the cursor is done, which the finally below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, maskName);
    // Handed to execute so that cancelling the calling coroutine can also cancel the running
    // query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag marks a read, which is not wrapped in a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<GiffenRoomDataEntity>() {
      @Override
      @Nullable
      public GiffenRoomDataEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Throws if the result lacks one of these columns, so a schema without them fails here
          // instead of yielding partly filled entities.
          final int _cursorIndexOfEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "entityName");
          final int _cursorIndexOfEntityData = CursorUtil.getColumnIndexOrThrow(_cursor, "entityData");
          final int _cursorIndexOfEntityTime = CursorUtil.getColumnIndexOrThrow(_cursor, "entityTime");
          final GiffenRoomDataEntity _result;
          // Reads only the first row; when nothing matches, the method returns null instead of
          // throwing.
          if(_cursor.moveToFirst()) {
            final String _tmpEntityName;
            // The name and data columns may hold SQL NULL, which is passed to the entity as a Java
            // null instead of being read with getString.
            if (_cursor.isNull(_cursorIndexOfEntityName)) {
              _tmpEntityName = null;
            } else {
              _tmpEntityName = _cursor.getString(_cursorIndexOfEntityName);
            }
            final String _tmpEntityData;
            if (_cursor.isNull(_cursorIndexOfEntityData)) {
              _tmpEntityData = null;
            } else {
              _tmpEntityData = _cursor.getString(_cursorIndexOfEntityData);
            }
            final long _tmpEntityTime;
            // The time column has no null check and is read directly as a long.
            _tmpEntityTime = _cursor.getLong(_cursorIndexOfEntityTime);
            _result = new GiffenRoomDataEntity(_tmpEntityName,_tmpEntityData,_tmpEntityTime);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the statement goes back to the pool, and both happen even
          // when mapping a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  @Nullable
  public Object getEntityByNameAndTime(@NonNull final String maskName, final long timeInMillis,
      @NonNull final Continuation<? super GiffenRoomDataEntity> $completion) {
    // entityTime > ? is strict. With a stored time of 5000, a timeInMillis of 5000 finds nothing
    // and the method returns null, while 4999 returns the row.
    final String _sql = "SELECT * FROM giffen_entities WHERE entityName = ? AND entityTime > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, maskName);
    _argIndex = 2;
    // Placeholders are bound in query order: the name at index 1, the time at index 2.
    _statement.bindLong(_argIndex, timeInMillis);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<GiffenRoomDataEntity>() {
      @Override
      @Nullable
      public GiffenRoomDataEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "entityName");
          final int _cursorIndexOfEntityData = CursorUtil.getColumnIndexOrThrow(_cursor, "entityData");
          final int _cursorIndexOfEntityTime = CursorUtil.getColumnIndexOrThrow(_cursor, "entityTime");
          final GiffenRoomDataEntity _result;
          // Several rows may pass the filter, but only the first one the cursor yields is
          // returned. The query has no ORDER BY, so this code does not fix which row that is.
          if(_cursor.moveToFirst()) {
            final String _tmpEntityName;
            if (_cursor.isNull(_cursorIndexOfEntityName)) {
              _tmpEntityName = null;
            } else {
              _tmpEntityName = _cursor.getString(_cursorIndexOfEntityName);
            }
            final String _tmpEntityData;
            if (_cursor.isNull(_cursorIndexOfEntityData)) {
              _tmpEntityData = null;
            } else {
              _tmpEntityData = _cursor.getString(_cursorIndexOfEntityData);
            }
            final long _tmpEntityTime;
            _tmpEntityTime = _cursor.getLong(_cursorIndexOfEntityTime);
            _result = new GiffenRoomDataEntity(_tmpEntityName,_tmpEntityData,_tmpEntityTime);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  @NonNull
  public Flow<GiffenRoomDataEntity> getEntityByNameAndTimeAsFlow(@NonNull final String maskName,
      final long timeInMillis) {
    final String _sql = "SELECT * FROM giffen_entities WHERE entityName = ? AND entityTime > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, maskName);
    _argIndex = 2;
    _statement.bindLong(_argIndex, timeInMillis);
    // createFlow watches giffen_entities and reruns the callable on each change, emitting the new
    // result, which is null while no row matches. The statement is bound once, before the flow
    // starts, and reused by every rerun.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"giffen_entities"}, new Callable<GiffenRoomDataEntity>() {
      @Override
      @Nullable
      public GiffenRoomDataEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "entityName");
          final int _cursorIndexOfEntityData = CursorUtil.getColumnIndexOrThrow(_cursor, "entityData");
          final int _cursorIndexOfEntityTime = CursorUtil.getColumnIndexOrThrow(_cursor, "entityTime");
          final GiffenRoomDataEntity _result;
          if(_cursor.moveToFirst()) {
            final String _tmpEntityName;
            if (_cursor.isNull(_cursorIndexOfEntityName)) {
              _tmpEntityName = null;
            } else {
              _tmpEntityName = _cursor.getString(_cursorIndexOfEntityName);
            }
            final String _tmpEntityData;
            if (_cursor.isNull(_cursorIndexOfEntityData)) {
              _tmpEntityData = null;
            } else {
              _tmpEntityData = _cursor.getString(_cursorIndexOfEntityData);
            }
            final long _tmpEntityTime;
            _tmpEntityTime = _cursor.getLong(_cursorIndexOfEntityTime);
            _result = new GiffenRoomDataEntity(_tmpEntityName,_tmpEntityData,_tmpEntityTime);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; later reruns still need the statement, so it is
          // released in finalize instead.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Returns the statement to the pool only when the garbage collector reclaims this
        // callable, after which the flow can no longer rerun it.
        _statement.release();
      }
    });
  }

  @Override
  @NonNull
  public Flow<GiffenRoomDataEntity> getEntityByNameAsFlow(@NonNull final String maskName) {
    final String _sql = "SELECT * FROM giffen_entities WHERE entityName = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, maskName);
    // The same single-row lookup as getEntityByName, as a flow: it emits null while no row has
    // this name and a new entity after one is written.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"giffen_entities"}, new Callable<GiffenRoomDataEntity>() {
      @Override
      @Nullable
      public GiffenRoomDataEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "entityName");
          final int _cursorIndexOfEntityData = CursorUtil.getColumnIndexOrThrow(_cursor, "entityData");
          final int _cursorIndexOfEntityTime = CursorUtil.getColumnIndexOrThrow(_cursor, "entityTime");
          final GiffenRoomDataEntity _result;
          if(_cursor.moveToFirst()) {
            final String _tmpEntityName;
            if (_cursor.isNull(_cursorIndexOfEntityName)) {
              _tmpEntityName = null;
            } else {
              _tmpEntityName = _cursor.getString(_cursorIndexOfEntityName);
            }
            final String _tmpEntityData;
            if (_cursor.isNull(_cursorIndexOfEntityData)) {
              _tmpEntityData = null;
            } else {
              _tmpEntityData = _cursor.getString(_cursorIndexOfEntityData);
            }
            final long _tmpEntityTime;
            _tmpEntityTime = _cursor.getLong(_cursorIndexOfEntityTime);
            _result = new GiffenRoomDataEntity(_tmpEntityName,_tmpEntityData,_tmpEntityTime);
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
        // Released here and not per run, because every re-query of this flow uses the same bound
        // statement.
        _statement.release();
      }
    });
  }

  @Override
  @Nullable
  public Object getEntitiesLikeName(@NonNull final String name,
      @NonNull final Continuation<? super List<GiffenRoomDataEntity>> $completion) {
    // The name argument is a LIKE pattern, so callers add any % or _ wildcards themselves. For
    // example, "img%" matches "img1" and "img_22", while "img" alone matches only that text, with
    // ASCII case ignored under SQLite's default LIKE.
    final String _sql = "SELECT * FROM giffen_entities WHERE entityName LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, name);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<GiffenRoomDataEntity>>() {
      @Override
      @NonNull
      public List<GiffenRoomDataEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "entityName");
          final int _cursorIndexOfEntityData = CursorUtil.getColumnIndexOrThrow(_cursor, "entityData");
          final int _cursorIndexOfEntityTime = CursorUtil.getColumnIndexOrThrow(_cursor, "entityTime");
          // The list's capacity comes from the row count. With no match the loop never runs, and
          // an empty list is returned, never null.
          final List<GiffenRoomDataEntity> _result = new ArrayList<GiffenRoomDataEntity>(_cursor.getCount());
          // moveToNext starts from before the first row, so the loop visits each row once, in the
          // cursor's order.
          while(_cursor.moveToNext()) {
            final GiffenRoomDataEntity _item;
            final String _tmpEntityName;
            if (_cursor.isNull(_cursorIndexOfEntityName)) {
              _tmpEntityName = null;
            } else {
              _tmpEntityName = _cursor.getString(_cursorIndexOfEntityName);
            }
            final String _tmpEntityData;
            if (_cursor.isNull(_cursorIndexOfEntityData)) {
              _tmpEntityData = null;
            } else {
              _tmpEntityData = _cursor.getString(_cursorIndexOfEntityData);
            }
            final long _tmpEntityTime;
            _tmpEntityTime = _cursor.getLong(_cursorIndexOfEntityTime);
            _item = new GiffenRoomDataEntity(_tmpEntityName,_tmpEntityData,_tmpEntityTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Released at once because this one-time query never runs again.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  @NonNull
  public Flow<List<GiffenRoomDataEntity>> getEntitiesLikeNameAsFlow(@NonNull final String name) {
    final String _sql = "SELECT * FROM giffen_entities WHERE entityName LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, name);
    // Emits a new list each time giffen_entities changes, and an empty list while nothing matches
    // the pattern.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"giffen_entities"}, new Callable<List<GiffenRoomDataEntity>>() {
      @Override
      @NonNull
      public List<GiffenRoomDataEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "entityName");
          final int _cursorIndexOfEntityData = CursorUtil.getColumnIndexOrThrow(_cursor, "entityData");
          final int _cursorIndexOfEntityTime = CursorUtil.getColumnIndexOrThrow(_cursor, "entityTime");
          final List<GiffenRoomDataEntity> _result = new ArrayList<GiffenRoomDataEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GiffenRoomDataEntity _item;
            final String _tmpEntityName;
            if (_cursor.isNull(_cursorIndexOfEntityName)) {
              _tmpEntityName = null;
            } else {
              _tmpEntityName = _cursor.getString(_cursorIndexOfEntityName);
            }
            final String _tmpEntityData;
            if (_cursor.isNull(_cursorIndexOfEntityData)) {
              _tmpEntityData = null;
            } else {
              _tmpEntityData = _cursor.getString(_cursorIndexOfEntityData);
            }
            final long _tmpEntityTime;
            _tmpEntityTime = _cursor.getLong(_cursorIndexOfEntityTime);
            _item = new GiffenRoomDataEntity(_tmpEntityName,_tmpEntityData,_tmpEntityTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after each run, but the statement stays bound for the next rerun.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Returns the statement to the pool when this callable is reclaimed, ending its reuse by
        // the flow.
        _statement.release();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty, since the row mapping in this class reads and binds only String and long values.
    return Collections.emptyList();
  }
}
