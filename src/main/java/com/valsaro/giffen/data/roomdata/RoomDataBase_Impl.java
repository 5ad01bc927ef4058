/*
 * Implements a Room database holding one table, giffen_entities, keyed by entityName with text
 * data and an integer time. createOpenHelper hands SQLite a delegate that creates, drops, opens
 * and validates that schema, then builds the helper from the supplied configuration.
 * createInvalidationTracker watches the same table for changes. entityDao lazily builds one shared
 * DAO, and clearAllTables empties the table, then checkpoints and compacts the file.
 */
package com.valsaro.giffen.data.roomdata;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class RoomDataBase_Impl extends RoomDataBase {
  /**
   * Volatile so the double-checked lock in entityDao never hands another thread a half-built DAO.
   */
  public volatile RoomDataEntityDao roomDataEntityDao;

  @Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
    // Schema version is 1. The two hashes passed at the end are checked against the hash stored in
    // room_master_table on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `giffen_entities` (`entityName` TEXT NOT NULL, `entityData` TEXT NOT NULL, `entityTime` INTEGER NOT NULL, PRIMARY KEY(`entityName`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the identity hash so a later open can detect a schema that no longer matches this
        // code.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'dae01b435572f970ab876109dcb3e316')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `giffen_entities`");
        // The callback list may be null when none were registered. Each callback hears of the
        // destructive migration only after the table is gone.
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
        // The database is recorded before the tracker and callbacks run, so they all see the open
        // connection.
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
        // Removes any full-text-search sync triggers before migration steps alter tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected columns: entityName has primary-key position 1, while 0 marks the two columns
        // outside the key. All three are non-null with no default.
        final HashMap<String, TableInfo.Column> _columnsGiffenEntities = new HashMap<String, TableInfo.Column>(3);
        _columnsGiffenEntities.put("entityName", new TableInfo.Column("entityName", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGiffenEntities.put("entityData", new TableInfo.Column("entityData", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGiffenEntities.put("entityTime", new TableInfo.Column("entityTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGiffenEntities = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGiffenEntities = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGiffenEntities = new TableInfo("giffen_entities", _columnsGiffenEntities, _foreignKeysGiffenEntities, _indicesGiffenEntities);
        final TableInfo _existingGiffenEntities = TableInfo.read(_db, "giffen_entities");
        // Any difference in columns, keys or indexes fails validation. The message shows both the
        // expected and the found layout.
        if (! _infoGiffenEntities.equals(_existingGiffenEntities)) {
          return new RoomOpenHelper.ValidationResult(false, "giffen_entities(com.valsaro.giffen.core.roomdata.model.GiffenRoomDataEntity).\n"
                  + " Expected:\n" + _infoGiffenEntities + "\n"
                  + " Found:\n" + _existingGiffenEntities);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "dae01b435572f970ab876109dcb3e316", "e50379c95b42b1e8eb5729ec9687ae3d");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so only giffen_entities is tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "giffen_entities");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, because the delete, checkpoint and vacuum block on disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `giffen_entities`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full write-ahead-log checkpoint moves the deletions into the main file. VACUUM runs only
      // outside a transaction, since SQLite refuses it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Lists the converter classes the DAO needs, so Room can check that they were supplied.
    _typeConvertersMap.put(RoomDataEntityDao.class, RoomDataEntityDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public RoomDataEntityDao entityDao() {
    // The fast path reads the field without locking. The second check inside the lock stops two
    // racing threads from each creating a DAO.
    if (roomDataEntityDao != null) {
      return roomDataEntityDao;
    } else {
      synchronized(this) {
        if(roomDataEntityDao == null) {
          roomDataEntityDao = new RoomDataEntityDao_Impl(this);
        }
        return roomDataEntityDao;
      }
    }
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migrations are defined, so an empty list is returned.
    return new ArrayList<>();
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<>();
  }
}
