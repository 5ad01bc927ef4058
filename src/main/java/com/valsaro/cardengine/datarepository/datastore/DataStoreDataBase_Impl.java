/*
 * Builds the open helper whose delegate creates the table and Room's master table on first open,
 * drops them on a destructive migration, and checks on every open that the table on disk still
 * matches the entity. The invalidation tracker watches the same table, clearAllTables empties it,
 * and entityDao lazily builds one DAO bound to this database.
 */
package com.valsaro.cardengine.datarepository.datastore;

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

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
// The Room implementation of DataStoreDataBase (schema version 1, the single `entities` table that
// DataStoreEntityDao_Impl reads and writes, keyed by entityName).
public final class DataStoreDataBase_Impl extends DataStoreDataBase {
  // Volatile so that the unlocked first check in entityDao sees a DAO fully published by another
  // thread.
  public volatile DataStoreEntityDao _dataStoreEntityDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 given to the Delegate is the schema version; RoomOpenHelper compares the hash strings
    // passed after the delegate with the one stored in the master table to detect a changed
    // schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // entityName is the primary key, so a name has at most one row; all three columns are NOT
        // NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `entities` (`entityName` TEXT NOT NULL, `entityData` TEXT NOT NULL, `entityTime` INTEGER NOT NULL, PRIMARY KEY(`entityName`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the same identity hash that is passed to RoomOpenHelper below, so later opens
        // find a matching schema.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1ba07dd2ac7b00ec2c2ca347a296d984')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs on a destructive migration; each registered callback is told only after the table
        // is gone.
        _db.execSQL("DROP TABLE IF EXISTS `entities`");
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
        // Stored before the tracker and callbacks run, since both may use the open database.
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
        // Drops any FTS content-sync triggers Room created before a migration runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsEntities = new HashMap<String, TableInfo.Column>(3);
        // In each Column, true means NOT NULL and the number is the primary key position, 1 for
        // entityName and 0 for the columns outside the key.
        _columnsEntities.put("entityName", new TableInfo.Column("entityName", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEntities.put("entityData", new TableInfo.Column("entityData", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEntities.put("entityTime", new TableInfo.Column("entityTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoEntities = new TableInfo("entities", _columnsEntities, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        // Reads the table as it really exists on disk; any difference in columns, types,
        // nullability or key fails the open with both descriptions, rather than letting queries
        // run against a wrong schema.
        final TableInfo _existingEntities = TableInfo.read(_db, "entities");
        if (! _infoEntities.equals(_existingEntities)) {
          return new RoomOpenHelper.ValidationResult(false, "entities(com.valsaro.cardengine.datarepository.datastore.DataStoreEntity).\n"
                  + " Expected:\n" + _infoEntities + "\n"
                  + " Found:\n" + _existingEntities);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "1ba07dd2ac7b00ec2c2ca347a296d984", "7c3f67738c62aeb79cafe6a3be4d37e7");
    // The configuration's factory decides which SQLite implementation opens the file under the
    // configured name.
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
    // Only the entities table is tracked, since there are no views or FTS shadow tables to map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "entities");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, as it does blocking disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `entities`");
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction before checkpointing and vacuuming, since VACUUM cannot run inside a
      // transaction.
      super.endTransaction();
      // A full checkpoint copies the write-ahead log into the main file, so the deleted rows leave
      // the log as well.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // Skips VACUUM if an outer transaction is still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO needs no type converters, so its list is empty.
    _typeConvertersMap.put(DataStoreEntityDao.class, DataStoreEntityDao_Impl.getRequiredConverters());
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
    // No auto-migrations exist at schema version 1.
    return Arrays.asList();
  }

  @Override
  public DataStoreEntityDao entityDao() {
    // The unlocked check keeps later calls cheap; the second check inside the lock stops two
    // threads that both saw null from each building a DAO.
    if (_dataStoreEntityDao != null) {
      return _dataStoreEntityDao;
    } else {
      synchronized(this) {
        if(_dataStoreEntityDao == null) {
          _dataStoreEntityDao = new DataStoreEntityDao_Impl(this);
        }
        return _dataStoreEntityDao;
      }
    }
  }
}
