/*
 * Supplies the schema-specific hooks RoomOpenHelper calls as the `entities` database file goes
 * through its lifecycle. A new file gets its table and identity row from createAllTables, then the
 * create callbacks run. A destructive migration drops the table and fires the
 * onDestructiveMigration callbacks. Each open installs the database on the owning
 * DataStoreDataBase_Impl, starts its invalidation tracker and fires the open callbacks.
 * onValidateSchema compares the table found on disk with the expected layout, and all access to
 * the owner's protected state goes through its static accessors.
 */
package com.valsaro.cardengine.page.respository.datastore;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class OpenHelperDelegate extends RoomOpenHelper.Delegate {
    public static transient boolean[] $jacocoData;
    /**
     * Owning database. Its mDatabase and mCallbacks are reached only through
     * DataStoreDataBase_Impl's static accessors.
     */
    public final DataStoreDataBase_Impl impl;

    public static boolean[] $jacocoInit() {
        boolean[] zArr = $jacocoData;
        if (zArr != null) {
            return zArr;
        }
        boolean[] probes = Offline.getProbes(-7842480644364448821L, "com/valsaro/cardengine/page/respository/datastore/DataStoreDataBase_Impl$1", 41);
        $jacocoData = probes;
        return probes;
    }

    public OpenHelperDelegate(DataStoreDataBase_Impl dataStoreDataBase_Impl, int i) {
        // The int is the schema version handed to the base Delegate; createOpenHelper passes 1.
        super(i);
        boolean[] $jacocoInit = $jacocoInit();
        this.impl = dataStoreDataBase_Impl;
        $jacocoInit[0] = true;
    }

    @Override
    // androidx.room.RoomOpenHelper.Delegate
    public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
        boolean[] $jacocoInit = $jacocoInit();
        // entityName is the primary key and all three columns are NOT NULL. onValidateSchema
        // expects exactly this shape.
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `entities` (`entityName` TEXT NOT NULL, `entityData` TEXT NOT NULL, `entityTime` INTEGER NOT NULL, PRIMARY KEY(`entityName`))");
        $jacocoInit[1] = true;
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        $jacocoInit[2] = true;
        // The identity hash stored here is the same string createOpenHelper passes to
        // RoomOpenHelper, so the two must change together.
        supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1ba07dd2ac7b00ec2c2ca347a296d984')");
        $jacocoInit[3] = true;
    }

    @Override
    // androidx.room.RoomOpenHelper.Delegate
    public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
        boolean[] $jacocoInit = $jacocoInit();
        supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `entities`");
        $jacocoInit[4] = true;
        // mCallbacks can be null, so the loop runs only when a list exists.
        if (DataStoreDataBase_Impl.getDropCallbacksCheck(this.impl) == null) {
            $jacocoInit[5] = true;
        } else {
            $jacocoInit[6] = true;
            // The size is read once before the loop. Each index is then fetched through the Items
            // accessor, so callbacks run in list order.
            int size = DataStoreDataBase_Impl.getDropCallbacksSize(this.impl).size();
            $jacocoInit[7] = true;
            int i = 0;
            while (i < size) {
                $jacocoInit[9] = true;
                ((RoomDatabase.Callback) DataStoreDataBase_Impl.getDropCallbacksItems(this.impl).get(i)).onDestructiveMigration(supportSQLiteDatabase);
                i++;
                $jacocoInit[10] = true;
            }
            $jacocoInit[8] = true;
        }
        $jacocoInit[11] = true;
    }

    @Override
    // androidx.room.RoomOpenHelper.Delegate
    public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
        boolean[] $jacocoInit = $jacocoInit();
        // Uses the same null-check-then-loop pattern as dropAllTables, calling each callback's
        // onCreate.
        if (DataStoreDataBase_Impl.getCreateCallbacksCheck(this.impl) == null) {
            $jacocoInit[12] = true;
        } else {
            $jacocoInit[13] = true;
            int size = DataStoreDataBase_Impl.getCreateCallbacksSize(this.impl).size();
            $jacocoInit[14] = true;
            int i = 0;
            while (i < size) {
                $jacocoInit[16] = true;
                ((RoomDatabase.Callback) DataStoreDataBase_Impl.getCreateCallbacksItems(this.impl).get(i)).onCreate(supportSQLiteDatabase);
                i++;
                $jacocoInit[17] = true;
            }
            $jacocoInit[15] = true;
        }
        $jacocoInit[18] = true;
    }

    @Override
    // androidx.room.RoomOpenHelper.Delegate
    public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
        boolean[] $jacocoInit = $jacocoInit();
        // The database is installed and the invalidation tracker started before any open callback
        // runs, so the callbacks see a ready database.
        DataStoreDataBase_Impl.setDatabase(this.impl, supportSQLiteDatabase);
        $jacocoInit[19] = true;
        DataStoreDataBase_Impl.initInvalidationTracker(this.impl, supportSQLiteDatabase);
        $jacocoInit[20] = true;
        if (DataStoreDataBase_Impl.getOpenCallbacksCheck(this.impl) != null) {
            $jacocoInit[22] = true;
            int size = DataStoreDataBase_Impl.getOpenCallbacksSize(this.impl).size();
            $jacocoInit[23] = true;
            int i = 0;
            while (i < size) {
                $jacocoInit[25] = true;
                ((RoomDatabase.Callback) DataStoreDataBase_Impl.getOpenCallbacksItems(this.impl).get(i)).onOpen(supportSQLiteDatabase);
                i++;
                $jacocoInit[26] = true;
            }
            $jacocoInit[24] = true;
        } else {
            $jacocoInit[21] = true;
        }
        $jacocoInit[27] = true;
    }

    @Override
    // androidx.room.RoomOpenHelper.Delegate
    public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
        boolean[] $jacocoInit = $jacocoInit();
        // Removes FTS sync triggers before any migration step touches the schema.
        DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
        $jacocoInit[28] = true;
    }

    @Override
    // androidx.room.RoomOpenHelper.Delegate
    public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
        $jacocoInit()[29] = true;
    }

    @Override
    // androidx.room.RoomOpenHelper.Delegate
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
        boolean[] $jacocoInit = $jacocoInit();
        HashMap<String, TableInfo.Column> hashMap = new HashMap<>(3);
        $jacocoInit[30] = true;
        // Column arguments are name, affinity, not-null, primary-key position and default.
        // entityName has key position 1; the others have 0, meaning they are not part of the key.
        hashMap.put("entityName", new TableInfo.Column("entityName", "TEXT", true, 1, null, 1));
        $jacocoInit[31] = true;
        hashMap.put("entityData", new TableInfo.Column("entityData", "TEXT", true, 0, null, 1));
        $jacocoInit[32] = true;
        hashMap.put("entityTime", new TableInfo.Column("entityTime", "INTEGER", true, 0, null, 1));
        $jacocoInit[33] = true;
        // Empty foreign-key and index sets, because the expected table declares neither.
        HashSet<TableInfo.ForeignKey> hashSet = new HashSet<>(0);
        $jacocoInit[34] = true;
        HashSet<TableInfo.Index> hashSet2 = new HashSet<>(0);
        $jacocoInit[35] = true;
        TableInfo tableInfo = new TableInfo("entities", hashMap, hashSet, hashSet2);
        $jacocoInit[36] = true;
        // Reads the table's actual columns, keys and indices from the open database for
        // comparison.
        TableInfo read = TableInfo.read(supportSQLiteDatabase, "entities");
        $jacocoInit[37] = true;
        if (tableInfo.equals(read)) {
            RoomOpenHelper.ValidationResult validationResult = new RoomOpenHelper.ValidationResult(true, null);
            $jacocoInit[40] = true;
            return validationResult;
        }
        $jacocoInit[38] = true;
        // On a mismatch, the message prints the expected and found layouts so the difference can
        // be read off directly.
        RoomOpenHelper.ValidationResult validationResult2 = new RoomOpenHelper.ValidationResult(false, "entities(com.valsaro.cardengine.page.respository.datastore.DataStoreEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
        $jacocoInit[39] = true;
        return validationResult2;
    }
}
