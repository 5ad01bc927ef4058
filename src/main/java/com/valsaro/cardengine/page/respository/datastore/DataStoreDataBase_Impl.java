/*
 * Room database for the single `entities` table, supplying the open helper, invalidation tracker,
 * DAO and table wipe that RoomDatabase asks its subclass for. createOpenHelper wraps an
 * OpenHelperDelegate in a RoomOpenHelper. That delegate calls back into the static accessors here
 * to install mDatabase, start the invalidation tracker and walk mCallbacks as the file is created,
 * opened or destructively migrated. entityDao lazily builds one DataStoreEntityDao_Impl, which
 * every later caller shares.
 */
package com.valsaro.cardengine.page.respository.datastore;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public final class DataStoreDataBase_Impl extends DataStoreDataBase {
  public static transient boolean[] $jacocoData;
  /**
   * Volatile so the unlocked read at the top of entityDao sees either null or a fully constructed
   * DAO.
   */
  public volatile DataStoreEntityDao daoInstance;

  public DataStoreDataBase_Impl() {
    super();
    boolean[] $jacocoInit = $jacocoInit();
    $jacocoInit[0] = true;
  }

  // Accessors letting OpenHelperDelegate reach the protected RoomDatabase members.
  public static SupportSQLiteDatabase setDatabase(DataStoreDataBase_Impl impl, SupportSQLiteDatabase database) {
    boolean[] $jacocoInit = $jacocoInit();
    // Called from OpenHelperDelegate.onOpen before the invalidation tracker is set up, so the base
    // class holds the opened database from then on.
    impl.mDatabase = database;
    $jacocoInit[44] = true;
    return database;
  }

  /**
   * Returns mCallbacks itself, which may be null. All nine get*Callbacks* accessors return this
   * same list and differ only in the probe they mark, so OpenHelperDelegate's Check, Size and
   * Items calls all read one list.
   */
  public static List getDropCallbacksCheck(DataStoreDataBase_Impl impl) {
    boolean[] $jacocoInit = $jacocoInit();
    List<RoomDatabase.Callback> callbacks = impl.mCallbacks;
    $jacocoInit[38] = true;
    return callbacks;
  }

  /**
   * Fetches the coverage probe array from the agent on first use and caches it in $jacocoData.
   * Each method then sets its own indices, here 0 to 48, as it passes branch points.
   */
  public static boolean[] $jacocoInit() {
    boolean[] zArr = $jacocoData;
    if (zArr != null) {
      return zArr;
    }
    boolean[] probes = Offline.getProbes(-264008221493862024L, "com/valsaro/cardengine/page/respository/datastore/DataStoreDataBase_Impl", 49);
    $jacocoData = probes;
    return probes;
  }

  public static List getDropCallbacksSize(DataStoreDataBase_Impl impl) {
    boolean[] $jacocoInit = $jacocoInit();
    List<RoomDatabase.Callback> callbacks = impl.mCallbacks;
    $jacocoInit[39] = true;
    return callbacks;
  }

  public static void initInvalidationTracker(DataStoreDataBase_Impl impl, SupportSQLiteDatabase database) {
    boolean[] $jacocoInit = $jacocoInit();
    impl.internalInitInvalidationTracker(database);
    $jacocoInit[45] = true;
  }

  public static List getOpenCallbacksItems(DataStoreDataBase_Impl impl) {
    boolean[] $jacocoInit = $jacocoInit();
    List<RoomDatabase.Callback> callbacks = impl.mCallbacks;
    $jacocoInit[48] = true;
    return callbacks;
  }

  public static List getDropCallbacksItems(DataStoreDataBase_Impl impl) {
    boolean[] $jacocoInit = $jacocoInit();
    List<RoomDatabase.Callback> callbacks = impl.mCallbacks;
    $jacocoInit[40] = true;
    return callbacks;
  }

  public static List getCreateCallbacksCheck(DataStoreDataBase_Impl impl) {
    boolean[] $jacocoInit = $jacocoInit();
    List<RoomDatabase.Callback> callbacks = impl.mCallbacks;
    $jacocoInit[41] = true;
    return callbacks;
  }

  public static List getCreateCallbacksSize(DataStoreDataBase_Impl impl) {
    boolean[] $jacocoInit = $jacocoInit();
    List<RoomDatabase.Callback> callbacks = impl.mCallbacks;
    $jacocoInit[42] = true;
    return callbacks;
  }

  public static List getCreateCallbacksItems(DataStoreDataBase_Impl impl) {
    boolean[] $jacocoInit = $jacocoInit();
    List<RoomDatabase.Callback> callbacks = impl.mCallbacks;
    $jacocoInit[43] = true;
    return callbacks;
  }

  public static List getOpenCallbacksCheck(DataStoreDataBase_Impl impl) {
    boolean[] $jacocoInit = $jacocoInit();
    List<RoomDatabase.Callback> callbacks = impl.mCallbacks;
    $jacocoInit[46] = true;
    return callbacks;
  }

  public static List getOpenCallbacksSize(DataStoreDataBase_Impl impl) {
    boolean[] $jacocoInit = $jacocoInit();
    List<RoomDatabase.Callback> callbacks = impl.mCallbacks;
    $jacocoInit[47] = true;
    return callbacks;
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    boolean[] $jacocoInit = $jacocoInit();
    // Version 1 goes to the delegate's constructor. The first hash is the same string
    // createAllTables writes into room_master_table, so the helper can compare the stored identity
    // with this schema when the file is opened.
    RoomOpenHelper roomOpenHelper = new RoomOpenHelper(config, new OpenHelperDelegate(this, 1), "1ba07dd2ac7b00ec2c2ca347a296d984", "7c3f67738c62aeb79cafe6a3be4d37e7");
    $jacocoInit[1] = true;
    SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
    String str = config.name;
    $jacocoInit[2] = true;
    SupportSQLiteOpenHelper.Configuration.Builder callback = builder.name(str);
    $jacocoInit[3] = true;
    // The RoomOpenHelper becomes the SQLite callback, so create, upgrade and open events on the
    // file reach OpenHelperDelegate through it.
    SupportSQLiteOpenHelper.Configuration.Builder withCallback = callback.callback(roomOpenHelper);
    $jacocoInit[4] = true;
    SupportSQLiteOpenHelper.Configuration build = withCallback.build();
    $jacocoInit[5] = true;
    // The configuration's factory turns the context, name and callback into the helper the
    // database uses.
    SupportSQLiteOpenHelper create = config.sqliteOpenHelperFactory.create(build);
    $jacocoInit[6] = true;
    return create;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    boolean[] $jacocoInit = $jacocoInit();
    HashMap<String, String> hashMap = new HashMap<>(0);
    $jacocoInit[7] = true;
    HashMap<String, Set<String>> hashMap2 = new HashMap<>(0);
    $jacocoInit[8] = true;
    // Empty shadow-table and view maps mean changes are tracked only on `entities`.
    InvalidationTracker invalidationTracker = new InvalidationTracker(this, hashMap, hashMap2, "entities");
    $jacocoInit[9] = true;
    return invalidationTracker;
  }

  @Override
  public void clearAllTables() {
    boolean[] $jacocoInit = $jacocoInit();
    // Rejects a call on the main thread through the base-class check before any disk work starts.
    super.assertNotMainThread();
    $jacocoInit[10] = true;
    SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
    try {
      $jacocoInit[11] = true;
      super.beginTransaction();
      $jacocoInit[12] = true;
      // Deleting inside the transaction means a failure before setTransactionSuccessful leaves
      // every row in place when endTransaction rolls back.
      writableDatabase.execSQL("DELETE FROM `entities`");
      $jacocoInit[13] = true;
      super.setTransactionSuccessful();
    } catch (Throwable th) {
      super.endTransaction();
      $jacocoInit[20] = true;
      writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
      $jacocoInit[21] = true;
      if (writableDatabase.inTransaction()) {
        $jacocoInit[22] = true;
      } else {
        $jacocoInit[23] = true;
        writableDatabase.execSQL("VACUUM");
        $jacocoInit[24] = true;
      }
      $jacocoInit[25] = true;
      throw th;
    }
    $jacocoInit[14] = true;
    super.endTransaction();
    $jacocoInit[15] = true;
    // The full WAL checkpoint writes the deletions back into the main file. The returned cursor is
    // closed at once because only the side effect matters.
    writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
    $jacocoInit[16] = true;
    // SQLite cannot VACUUM inside a transaction, so while a caller's outer transaction is still
    // open the file is left unshrunk.
    if (writableDatabase.inTransaction()) {
      $jacocoInit[17] = true;
    } else {
      $jacocoInit[18] = true;
      writableDatabase.execSQL("VACUUM");
      $jacocoInit[19] = true;
    }
    $jacocoInit[26] = true;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    boolean[] $jacocoInit = $jacocoInit();
    HashMap hashMap = new HashMap();
    $jacocoInit[27] = true;
    // Only the DAO's converter needs are reported, keyed by the DAO class.
    hashMap.put(DataStoreEntityDao.class, DataStoreEntityDao_Impl.getRequiredConverters());
    $jacocoInit[28] = true;
    return hashMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    boolean[] $jacocoInit = $jacocoInit();
    HashSet hashSet = new HashSet();
    $jacocoInit[29] = true;
    return hashSet;
  }

  @Override
  public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    boolean[] $jacocoInit = $jacocoInit();
    // No automatic migrations. Arrays.asList over an empty array yields a fixed-size list, so
    // callers cannot add to it.
    List<Migration> asList = Arrays.asList(new Migration[0]);
    $jacocoInit[30] = true;
    return asList;
  }

  @Override
  public DataStoreEntityDao entityDao() {
    DataStoreEntityDao dataStoreEntityDao;
    boolean[] $jacocoInit = $jacocoInit();
    // Fast path without locking once the DAO exists.
    if (this.daoInstance != null) {
      DataStoreEntityDao dataStoreEntityDao2 = this.daoInstance;
      $jacocoInit[31] = true;
      return dataStoreEntityDao2;
    }
    synchronized (this) {
      try {
        $jacocoInit[32] = true;
        // Rechecked under the lock so two threads racing past the first check still create only
        // one DataStoreEntityDao_Impl.
        if (this.daoInstance != null) {
          $jacocoInit[33] = true;
        } else {
          $jacocoInit[34] = true;
          this.daoInstance = new DataStoreEntityDao_Impl(this);
          $jacocoInit[35] = true;
        }
        dataStoreEntityDao = this.daoInstance;
      } catch (Throwable th) {
        $jacocoInit[37] = true;
        throw th;
      }
    }
    $jacocoInit[36] = true;
    return dataStoreEntityDao;
  }
}
