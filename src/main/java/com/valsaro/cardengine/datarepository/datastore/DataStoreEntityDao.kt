/*
 * Room access to the entities table. One lookup ignores expiry, and the other returns a row only
 * if its stored time is later than expTime.
 */
package com.valsaro.cardengine.datarepository.datastore

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface DataStoreEntityDao {
    /**
     * REPLACE makes an insert overwrite any row with the same entityName.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertEntity(entity: DataStoreEntity)

    @Query("SELECT * FROM entities WHERE entityName = :entityName")
    fun getEntityByName(entityName: String): DataStoreEntity?

    @Query("SELECT * FROM entities WHERE entityName = :entityName AND entityTime > :expTime")
    fun getEntityByNameAndTime(entityName: String, expTime: Long): DataStoreEntity?
}
