/*
 * Deletes `entities` rows by primary key. The base adapter prepares the statement from createQuery
 * and, for each entity, calls bind to fill the single placeholder with the entity's name.
 */
package com.valsaro.cardengine.page.respository.datastore;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class DeleteAdapter extends EntityDeletionOrUpdateAdapter<DataStoreEntity> {
    public static transient boolean[] $jacocoData;

    public static boolean[] $jacocoInit() {
        boolean[] zArr = $jacocoData;
        if (zArr != null) {
            return zArr;
        }
        boolean[] probes = Offline.getProbes(7961531970429750410L, "com/valsaro/cardengine/page/respository/datastore/DataStoreEntityDao_Impl$2", 7);
        $jacocoData = probes;
        return probes;
    }

    public DeleteAdapter(DataStoreEntityDao_Impl dataStoreEntityDao_Impl, RoomDatabase roomDatabase) {
        super(roomDatabase);
        $jacocoInit()[0] = true;
    }

    @Override
    // androidx.room.SharedSQLiteStatement
    public String createQuery() {
        $jacocoInit()[1] = true;
        // There is one placeholder, which bindEntity fills with the entity's name. Nothing else on
        // the entity affects which row is removed.
        return "DELETE FROM `entities` WHERE `entityName` = ?";
    }

    public void bindEntity(SupportSQLiteStatement supportSQLiteStatement, DataStoreEntity dataStoreEntity) {
        boolean[] $jacocoInit = $jacocoInit();
        // A null name binds SQL NULL. Because `entityName = NULL` is never true, that delete
        // matches no rows.
        if (dataStoreEntity.getEntityName() == null) {
            $jacocoInit[2] = true;
            supportSQLiteStatement.bindNull(1);
            $jacocoInit[3] = true;
        } else {
            supportSQLiteStatement.bindString(1, dataStoreEntity.getEntityName());
            $jacocoInit[4] = true;
        }
        $jacocoInit[5] = true;
    }

    @Override // androidx.room.EntityDeletionOrUpdateAdapter
    public void bind(SupportSQLiteStatement supportSQLiteStatement, DataStoreEntity dataStoreEntity) {
        boolean[] $jacocoInit = $jacocoInit();
        bindEntity(supportSQLiteStatement, dataStoreEntity);
        $jacocoInit[6] = true;
    }
}
