/*
 * Writes DataStoreEntity rows into `entities` as upserts. The base adapter prepares createQuery's
 * statement and calls bind per entity, which fills the three placeholders from name, data and time
 * in column order.
 */
package com.valsaro.cardengine.page.respository.datastore;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class InsertAdapter extends EntityInsertionAdapter<DataStoreEntity> {
    public static transient boolean[] $jacocoData;

    public static boolean[] $jacocoInit() {
        boolean[] zArr = $jacocoData;
        if (zArr != null) {
            return zArr;
        }
        boolean[] probes = Offline.getProbes(7828663082238896449L, "com/valsaro/cardengine/page/respository/datastore/DataStoreEntityDao_Impl$1", 10);
        $jacocoData = probes;
        return probes;
    }

    public InsertAdapter(DataStoreEntityDao_Impl dataStoreEntityDao_Impl, RoomDatabase roomDatabase) {
        super(roomDatabase);
        $jacocoInit()[0] = true;
    }

    @Override
    // androidx.room.SharedSQLiteStatement
    public String createQuery() {
        $jacocoInit()[1] = true;
        // OR REPLACE makes a second insert with an existing entityName overwrite that row's data
        // and time instead of failing on the primary key.
        return "INSERT OR REPLACE INTO `entities` (`entityName`,`entityData`,`entityTime`) VALUES (?,?,?)";
    }

    public void bindEntity(SupportSQLiteStatement supportSQLiteStatement, DataStoreEntity dataStoreEntity) {
        boolean[] $jacocoInit = $jacocoInit();
        // A null name or data binds SQL NULL, which the NOT NULL columns created in
        // OpenHelperDelegate reject, so such an insert fails with a constraint error.
        if (dataStoreEntity.getEntityName() == null) {
            $jacocoInit[2] = true;
            supportSQLiteStatement.bindNull(1);
            $jacocoInit[3] = true;
        } else {
            supportSQLiteStatement.bindString(1, dataStoreEntity.getEntityName());
            $jacocoInit[4] = true;
        }
        if (dataStoreEntity.getEntityData() == null) {
            $jacocoInit[5] = true;
            supportSQLiteStatement.bindNull(2);
            $jacocoInit[6] = true;
        } else {
            supportSQLiteStatement.bindString(2, dataStoreEntity.getEntityData());
            $jacocoInit[7] = true;
        }
        // Time is bound as a long with no null branch, so placeholder 3 is always filled.
        supportSQLiteStatement.bindLong(3, dataStoreEntity.getEntityTime());
        $jacocoInit[8] = true;
    }

    @Override // androidx.room.EntityInsertionAdapter
    public void bind(SupportSQLiteStatement supportSQLiteStatement, DataStoreEntity dataStoreEntity) {
        boolean[] $jacocoInit = $jacocoInit();
        bindEntity(supportSQLiteStatement, dataStoreEntity);
        $jacocoInit[9] = true;
    }
}
