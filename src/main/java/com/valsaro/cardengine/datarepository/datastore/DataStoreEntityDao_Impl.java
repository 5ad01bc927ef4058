/*
 * Maps DataStoreEntity objects to rows: insertEntity writes one row in a transaction, and both
 * lookups bind their arguments and hand the statement to queryOne. queryOne builds an entity from
 * the first row, or returns null when no row matches.
 */
package com.valsaro.cardengine.datarepository.datastore;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
// The Room implementation of the card engine's DataStoreEntityDao: blocking calls on the
// `entities` table that DataStoreDataBase_Impl creates.
public final class DataStoreEntityDao_Impl implements DataStoreEntityDao {
  private final RoomDatabase __db;

  // Built once in the constructor; Room reuses its compiled statement and rebinds it for each
  // insert.
  private final EntityInsertionAdapter<DataStoreEntity> __insertionAdapterOfDataStoreEntity;

  public DataStoreEntityDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDataStoreEntity = new EntityInsertionAdapter<DataStoreEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a second entity with the same entityName overwrites the stored row
        // instead of failing on the primary key.
        return "INSERT OR REPLACE INTO `entities` (`entityName`,`entityData`,`entityTime`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DataStoreEntity value) {
        stmt.bindString(1, value.getEntityName());
        stmt.bindString(2, value.getEntityData());
        // Indexes are 1-based and follow the order of the placeholders in the query.
        stmt.bindLong(3, value.getEntityTime());
      }
    };
  }

  @Override
  public void insertEntity(final DataStoreEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDataStoreEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public DataStoreEntity getEntityByName(final String entityName) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM entities WHERE entityName = ?", 1);
    _statement.bindString(1, entityName);
    return queryOne(_statement);
  }

  @Override
  public DataStoreEntity getEntityByNameAndTime(final String entityName, final long expTime) {
    // The comparison is strict. With a stored entityTime of 1000, expTime 999 returns the row and
    // expTime 1000 returns null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM entities WHERE entityName = ? AND entityTime > ?", 2);
    _statement.bindString(1, entityName);
    _statement.bindLong(2, expTime);
    return queryOne(_statement);
  }

  private DataStoreEntity queryOne(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    // Passes false so the cursor is not copied, and null because there is no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "entityName");
      final int _cursorIndexOfEntityData = CursorUtil.getColumnIndexOrThrow(_cursor, "entityData");
      final int _cursorIndexOfEntityTime = CursorUtil.getColumnIndexOrThrow(_cursor, "entityTime");
      // Only the first row is read; because entityName is the primary key, these queries match at
      // most one row anyway.
      if (_cursor.moveToFirst()) {
        return new DataStoreEntity(_cursor.getString(_cursorIndexOfEntityName),
            _cursor.getString(_cursorIndexOfEntityData), _cursor.getLong(_cursorIndexOfEntityTime));
      }
      return null;
    } finally {
      _cursor.close();
      // Returns the statement to Room's shared pool, so it must not be used after this point.
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
