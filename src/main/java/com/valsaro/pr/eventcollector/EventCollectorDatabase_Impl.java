/*
 * The concrete Room database for the EventReference table. It builds the open helper that creates,
 * drops and checks the version 2 schema, tracks changes to that one table, clears it, and creates
 * the DAO lazily. On a fresh file the helper runs createAllTables. On later opens it compares the
 * stored identity hash and calls onValidateSchema. During a destructive migration it calls
 * dropAllTables. onOpen stores the live handle before user callbacks run.
 */
package com.valsaro.pr.eventcollector;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.valsaro.pr.eventcollector.models.EventDao;
import com.valsaro.pr.eventcollector.models.EventDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EventCollectorDatabase_Impl extends EventCollectorDatabase {
  public volatile EventDao _eventDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(2) is the schema version that the open helper compares with the version stored in
    // the file. The two hash strings at the end are what the helper checks against
    // room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // hasEnvelope and insertTime are NOT NULL integers, and the three text columns may be
        // null. Any change here must be matched in onValidateSchema, or opening the database
        // fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `EventReference` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `hasEnvelope` INTEGER NOT NULL, `insertTime` INTEGER NOT NULL, `eventName` TEXT, `filter` TEXT, `jsonStr` TEXT)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_EventReference_id` ON `EventReference` (`id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_EventReference_insertTime_filter` ON `EventReference` (`insertTime`, `filter`)");
        // Room's bookkeeping table stores the schema identity hash under the fixed row id 42, and
        // later opens check it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fdd14684f4a2c3fba31b55edd54b9549')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only EventReference is dropped. Registered callbacks are then told about the destructive
        // migration.
        _db.execSQL("DROP TABLE IF EXISTS `EventReference`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored first so that DAOs and the invalidation tracker work on this opened
        // connection before user callbacks see it.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // In each Column, the boolean marks NOT NULL and the integer is the position in the
        // primary key: 1 for id and 0 for every other column.
        final HashMap<String, TableInfo.Column> _columnsEventReference = new HashMap<String, TableInfo.Column>(6);
        _columnsEventReference.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventReference.put("hasEnvelope", new TableInfo.Column("hasEnvelope", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventReference.put("insertTime", new TableInfo.Column("insertTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventReference.put("eventName", new TableInfo.Column("eventName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventReference.put("filter", new TableInfo.Column("filter", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventReference.put("jsonStr", new TableInfo.Column("jsonStr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEventReference = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEventReference = new HashSet<TableInfo.Index>(2);
        _indicesEventReference.add(new TableInfo.Index("index_EventReference_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
        _indicesEventReference.add(new TableInfo.Index("index_EventReference_insertTime_filter", false, Arrays.asList("insertTime", "filter"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoEventReference = new TableInfo("EventReference", _columnsEventReference, _foreignKeysEventReference, _indicesEventReference);
        // The schema actually in the file is read and compared with equals. Any difference in
        // columns, indices or foreign keys fails validation, and the message prints both shapes.
        final TableInfo _existingEventReference = TableInfo.read(_db, "EventReference");
        if (! _infoEventReference.equals(_existingEventReference)) {
          return new RoomOpenHelper.ValidationResult(false, "EventReference(com.valsaro.pr.eventcollector.models.EventReference).\n"
                  + " Expected:\n" + _infoEventReference + "\n"
                  + " Found:\n" + _existingEventReference);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "fdd14684f4a2c3fba31b55edd54b9549", "6fc73d67402d1dd8b02dc3b0ff9a98d1");
    // A null configuration name gives an in-memory database. The configured factory decides which
    // SQLite implementation opens the file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no shadow tables or views, so observers hear only about changes to EventReference.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "EventReference");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // The delete runs inside a transaction, and the finally block ends it whether or not the
      // delete succeeded.
      _db.execSQL("DELETE FROM `EventReference`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint writes the logged pages back into the main file, and then VACUUM
      // shrinks the file. SQLite rejects VACUUM inside a transaction, so it is skipped while one
      // is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(EventDao.class, EventDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // There are no auto-migrations, so version changes depend on whatever migrations or fallback
    // the database builder sets up.
    return Arrays.asList();
  }

  @Override
  public EventDao getEventDao() {
    // The volatile field lets later calls skip the lock. The second null check under the lock
    // creates only one EventDao_Impl when threads race.
    if (_eventDao != null) {
      return _eventDao;
    } else {
      synchronized(this) {
        if(_eventDao == null) {
          _eventDao = new EventDao_Impl(this);
        }
        return _eventDao;
      }
    }
  }
}
