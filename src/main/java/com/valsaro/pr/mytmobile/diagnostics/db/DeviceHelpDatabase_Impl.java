/*
 * Implements the device help database for Room. It creates, drops and validates the two tables,
 * tells the invalidation tracker which tables to watch, and hands out one DAO of each kind. Room
 * calls createOpenHelper to open the file. The delegate's callbacks then run as SQLite creates,
 * migrates or opens it, and onValidateSchema compares the live tables with the expected columns
 * before use.
 */
package com.valsaro.pr.mytmobile.diagnostics.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class DeviceHelpDatabase_Impl extends DeviceHelpDatabase {
  /**
   * Volatile so the unlocked first read in getDeviceHelpWorkerDao sees a fully built DAO published
   * by another thread.
   */
  public volatile DeviceHelpWorkerDao _deviceHelpWorkerDao;

  public volatile RecentDeviceHelpDao _recentDeviceHelpDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The version passed here, 2, must match the @Database version. A mismatch with the stored
    // file triggers migration, which under destructive fallback means dropAllTables then
    // createAllTables. The two strings after the delegate are the identity hash and the legacy
    // hash that this schema is checked against.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // issue_id is the primary key of both tables, and every column except timestamp_creation
        // and solutions_that_did_not_work is NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `devicehelpworker` (`issue_id` TEXT NOT NULL, `state_machine` TEXT NOT NULL, PRIMARY KEY(`issue_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `recentdevicehelp` (`issue_id` TEXT NOT NULL, `timestamp_creation` INTEGER, `current_state` TEXT NOT NULL, `issue_fixing` TEXT NOT NULL, `issue_not_fixed` TEXT NOT NULL, `issue_fixed` TEXT NOT NULL, `no_issue_found` TEXT NOT NULL, `solutions_that_did_not_work` TEXT, PRIMARY KEY(`issue_id`))");
        // The identity hash is kept in the row with id 42. It must equal the first hash passed to
        // RoomOpenHelper, otherwise opening reports a schema mismatch.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2c5a61d723c3870c0ad9ef4504517738')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `devicehelpworker`");
        _db.execSQL("DROP TABLE IF EXISTS `recentdevicehelp`");
        // After the drop, each registered callback is told that stored data was discarded.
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
        // The handle is stored and the invalidation tracker initialized before user callbacks run,
        // so those callbacks see a ready database.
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
        // Runs before each migration and drops full-text search sync triggers from the file.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column gives the name, SQL type, not-null flag and primary-key position; issue_id
        // has position 1 as the only key column, and every other column has 0.
        final HashMap<String, TableInfo.Column> _columnsDeviceHelpWorker = new HashMap<String, TableInfo.Column>(2);
        _columnsDeviceHelpWorker.put("issue_id", new TableInfo.Column("issue_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceHelpWorker.put("state_machine", new TableInfo.Column("state_machine", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeviceHelpWorker = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeviceHelpWorker = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeviceHelpWorker = new TableInfo("devicehelpworker", _columnsDeviceHelpWorker, _foreignKeysDeviceHelpWorker, _indicesDeviceHelpWorker);
        final TableInfo _existingDeviceHelpWorker = TableInfo.read(_db, "devicehelpworker");
        // The first mismatching table stops validation, and its expected and found schemas become
        // the failure message.
        if (! _infoDeviceHelpWorker.equals(_existingDeviceHelpWorker)) {
          return new RoomOpenHelper.ValidationResult(false, "devicehelpworker(com.valsaro.pr.mytmobile.diagnostics.db.DeviceHelpWorker).\n"
                  + " Expected:\n" + _infoDeviceHelpWorker + "\n"
                  + " Found:\n" + _existingDeviceHelpWorker);
        }
        final HashMap<String, TableInfo.Column> _columnsRecentDeviceHelp = new HashMap<String, TableInfo.Column>(8);
        _columnsRecentDeviceHelp.put("issue_id", new TableInfo.Column("issue_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentDeviceHelp.put("timestamp_creation", new TableInfo.Column("timestamp_creation", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentDeviceHelp.put("current_state", new TableInfo.Column("current_state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentDeviceHelp.put("issue_fixing", new TableInfo.Column("issue_fixing", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentDeviceHelp.put("issue_not_fixed", new TableInfo.Column("issue_not_fixed", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentDeviceHelp.put("issue_fixed", new TableInfo.Column("issue_fixed", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentDeviceHelp.put("no_issue_found", new TableInfo.Column("no_issue_found", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentDeviceHelp.put("solutions_that_did_not_work", new TableInfo.Column("solutions_that_did_not_work", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecentDeviceHelp = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecentDeviceHelp = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecentDeviceHelp = new TableInfo("recentdevicehelp", _columnsRecentDeviceHelp, _foreignKeysRecentDeviceHelp, _indicesRecentDeviceHelp);
        final TableInfo _existingRecentDeviceHelp = TableInfo.read(_db, "recentdevicehelp");
        if (! _infoRecentDeviceHelp.equals(_existingRecentDeviceHelp)) {
          return new RoomOpenHelper.ValidationResult(false, "recentdevicehelp(com.valsaro.pr.mytmobile.diagnostics.db.RecentDeviceHelp).\n"
                  + " Expected:\n" + _infoRecentDeviceHelp + "\n"
                  + " Found:\n" + _existingRecentDeviceHelp);
        }
        // Both tables matched, so the open proceeds.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "2c5a61d723c3870c0ad9ef4504517738", "2bf0d73c1e89307e86ab65dddd418e9d");
    // The helper gets the configured file name and the open callback above, so every create, open
    // or migrate of that file goes through the delegate.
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
    // Only these two tables are observed; there are no views or full-text shadow tables to map,
    // hence the empty maps.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "devicehelpworker","recentdevicehelp");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the deletes and VACUUM below can block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes run in one transaction, so either both tables are emptied or, on failure,
      // neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `devicehelpworker`");
      _db.execSQL("DELETE FROM `recentdevicehelp`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The full checkpoint writes the write-ahead log back into the main file before VACUUM
      // rebuilds it to reclaim space. VACUUM is skipped while an enclosing transaction is open,
      // since SQLite rejects VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public DeviceHelpWorkerDao getDeviceHelpWorkerDao() {
    // Double-checked lazy creation: the fast path avoids locking once the DAO exists, and the
    // second null check under the lock stops two threads from building two DAOs.
    if (_deviceHelpWorkerDao != null) {
      return _deviceHelpWorkerDao;
    } else {
      synchronized(this) {
        if(_deviceHelpWorkerDao == null) {
          _deviceHelpWorkerDao = new DeviceHelpWorkerDao_Impl(this);
        }
        return _deviceHelpWorkerDao;
      }
    }
  }

  @Override
  public RecentDeviceHelpDao getRecentDeviceHelpDao() {
    // Same double-checked pattern as the worker DAO, locking on this database object.
    if (_recentDeviceHelpDao != null) {
      return _recentDeviceHelpDao;
    } else {
      synchronized(this) {
        if(_recentDeviceHelpDao == null) {
          _recentDeviceHelpDao = new RecentDeviceHelpDao_Impl(this);
        }
        return _recentDeviceHelpDao;
      }
    }
  }
}
