/*
 * Implements LogsDatabase for one table, logs_master_table, at schema version 5. createOpenHelper
 * wraps a delegate that creates, drops, opens and validates that table in a RoomOpenHelper and
 * hands it to the SQLite helper factory from the configuration. The invalidation tracker watches
 * the same table, clearAllTables empties it, and logsDataEntityDao lazily builds one
 * LogsDataEntityDao_Impl bound to this database. Registered RoomDatabase callbacks are told about
 * creation, opening and destructive migration.
 */
package com.valsaro.logrecorder.room;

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
public final class LogsDatabase_Impl extends LogsDatabase {

    // Set lazily by logsDataEntityDao; volatile so its unlocked first read sees an instance fully
    // published by another thread.
    public volatile LogsDataEntityDao daoInstance;

    @Override
    public void clearAllTables() {
        // Rejects calls from the main thread, since the delete, checkpoint and VACUUM below block
        // on disk I/O.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete runs inside a Room transaction; if it throws, the transaction ends
            // unmarked and the deleted rows are rolled back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `logs_master_table`");
            super.setTransactionSuccessful();
        } finally {
            // Cleanup sits in finally, so the transaction is always closed even when the delete
            // fails.
            super.endTransaction();
            // A FULL checkpoint moves write-ahead log contents into the main file; the returned
            // cursor is closed at once because only the side effect matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped while an outer
            // transaction is still open, for example when clearAllTables was called within one.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    @NonNull
    public InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views are mapped, so the tracker observes logs_master_table by name
        // alone.
        HashMap _shadowTablesMap = new HashMap(0);
        HashMap _viewTables = new HashMap(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "logs_master_table");
    }

    @NonNull
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        // Version 5 is the schema version the open helper compares with the stored database
        // version to choose between creating, migrating or just opening.
        RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(5) {
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                // Column types and NOT NULL flags here must match onValidateSchema exactly: id,
                // isActiveLog and customLogData are NOT NULL, all others nullable.
                db.execSQL("CREATE TABLE IF NOT EXISTS `logs_master_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `packageName` TEXT, `loggerId` TEXT, `loggerName` TEXT, `logLevel` TEXT, `tag` TEXT, `event` TEXT, `fileName` TEXT, `functionName` TEXT, `lineNumber` TEXT, `isActiveLog` INTEGER NOT NULL, `customLogData` TEXT NOT NULL, `dateModified` INTEGER)");
                // The identity hash written here must equal the first hash passed to
                // RoomOpenHelper below; RoomOpenHelper checks it on open and fails on a mismatch.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4e74aa9b16dc5f597ecc30ef28985ab6')");
            }

            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                // Only the data table is dropped; every registered callback is then told a
                // destructive migration took place.
                db.execSQL("DROP TABLE IF EXISTS `logs_master_table`");
                List mCallbacks = LogsDatabase_Impl.this.mCallbacks;
                if (mCallbacks != null) {
                    int _size = LogsDatabase_Impl.this.mCallbacks.size();

                    for (int _i = 0; _i < _size; ++_i) {
                        ((RoomDatabase.Callback) LogsDatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(db);
                    }
                }

            }

            public void onCreate(@NonNull SupportSQLiteDatabase db) {
                // Forwards first-time creation to each registered callback in list order.
                List mCallbacks = LogsDatabase_Impl.this.mCallbacks;
                if (mCallbacks != null) {
                    int _size = LogsDatabase_Impl.this.mCallbacks.size();

                    for (int _i = 0; _i < _size; ++_i) {
                        ((RoomDatabase.Callback) LogsDatabase_Impl.this.mCallbacks.get(_i)).onCreate(db);
                    }
                }

            }

            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                // The database is stored and the invalidation tracker initialised before callbacks
                // run, so a callback that queries already has a working tracker.
                LogsDatabase_Impl.this.mDatabase = db;
                LogsDatabase_Impl.this.internalInitInvalidationTracker(db);
                List mCallbacks = LogsDatabase_Impl.this.mCallbacks;
                if (mCallbacks != null) {
                    int _size = LogsDatabase_Impl.this.mCallbacks.size();

                    for (int _i = 0; _i < _size; ++_i) {
                        ((RoomDatabase.Callback) LogsDatabase_Impl.this.mCallbacks.get(_i)).onOpen(db);
                    }
                }

            }

            public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
                // Clears any FTS content-sync triggers before migration steps run.
                DBUtil.dropFtsSyncTriggers(db);
            }

            public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
            }

            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
                // Expected shape: 13 columns, id as primary-key position 1 and every other column
                // at position 0, with no foreign keys or indices.
                HashMap _columnsLogsMasterTable = new HashMap(13);
                _columnsLogsMasterTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsLogsMasterTable.put("packageName", new TableInfo.Column("packageName", "TEXT", false, 0, null, 1));
                _columnsLogsMasterTable.put("loggerId", new TableInfo.Column("loggerId", "TEXT", false, 0, null, 1));
                _columnsLogsMasterTable.put("loggerName", new TableInfo.Column("loggerName", "TEXT", false, 0, null, 1));
                _columnsLogsMasterTable.put("logLevel", new TableInfo.Column("logLevel", "TEXT", false, 0, null, 1));
                _columnsLogsMasterTable.put("tag", new TableInfo.Column("tag", "TEXT", false, 0, null, 1));
                _columnsLogsMasterTable.put("event", new TableInfo.Column("event", "TEXT", false, 0, null, 1));
                _columnsLogsMasterTable.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0, null, 1));
                _columnsLogsMasterTable.put("functionName", new TableInfo.Column("functionName", "TEXT", false, 0, null, 1));
                _columnsLogsMasterTable.put("lineNumber", new TableInfo.Column("lineNumber", "TEXT", false, 0, null, 1));
                _columnsLogsMasterTable.put("isActiveLog", new TableInfo.Column("isActiveLog", "INTEGER", true, 0, null, 1));
                _columnsLogsMasterTable.put("customLogData", new TableInfo.Column("customLogData", "TEXT", true, 0, null, 1));
                _columnsLogsMasterTable.put("dateModified", new TableInfo.Column("dateModified", "INTEGER", false, 0, null, 1));
                HashSet _foreignKeysLogsMasterTable = new HashSet(0);
                HashSet _indicesLogsMasterTable = new HashSet(0);
                TableInfo _infoLogsMasterTable = new TableInfo("logs_master_table", _columnsLogsMasterTable, _foreignKeysLogsMasterTable, _indicesLogsMasterTable);
                // Reads the real table and compares name, columns, foreign keys and indices; any
                // difference fails validation with both descriptions in the message.
                TableInfo _existingLogsMasterTable = TableInfo.read(db, "logs_master_table");
                if (!_infoLogsMasterTable.equals(_existingLogsMasterTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "logs_master_table(com.valsaro.logrecorder.room.LogsDataEntity).\n Expected:\n" + _infoLogsMasterTable + "\n Found:\n" + _existingLogsMasterTable);
                } else {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
            }
        }, "4e74aa9b16dc5f597ecc30ef28985ab6", "1caed0df475011f9aed4be4403ae4657");
        // The delegate is installed on a plain SQLite configuration using the configured name, and
        // the configured factory builds the actual helper.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations are declared, so the specs map passed in is not used.
        return Arrays.asList();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No AutoMigrationSpec classes are required, in line with the empty auto-migration list.
        return new HashSet();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap _typeConvertersMap = new HashMap();
        // Maps the DAO to the converter classes LogsDataEntityDao_Impl lists, letting Room check
        // each has been supplied.
        _typeConvertersMap.put(LogsDataEntityDao.class, LogsDataEntityDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    public LogsDataEntityDao logsDataEntityDao() {
        // Double-checked locking: once the DAO exists it is returned without locking, and the
        // re-check under the lock stops two threads from each creating one, so all callers share a
        // single instance.
        if (this.daoInstance != null) {
            return this.daoInstance;
        } else {
            synchronized (this) {
                if (this.daoInstance == null) {
                    this.daoInstance = new LogsDataEntityDao_Impl(this);
                }

                return this.daoInstance;
            }
        }
    }
}
