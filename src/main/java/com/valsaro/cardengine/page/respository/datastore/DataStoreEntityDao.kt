/*
 * Data access for the entities table: upsert, exact-name lookups (optionally limited to rows newer
 * than a cutoff), LIKE lookups and deletes, each read offered as a one-shot suspend call or a
 * Flow.
 */
package com.valsaro.cardengine.page.respository.datastore

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface DataStoreEntityDao {
    /**
     * REPLACE makes this an upsert, so a row with the same entityName is overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE) suspend fun insertEntity(entity: DataStoreEntity)
    @Query("SELECT * FROM entities WHERE entityName = :entityName")
    fun getEntityByNameAsFlow(entityName: String): Flow<DataStoreEntity>
    @Query("SELECT * FROM entities WHERE entityName = :entityName")
    suspend fun getEntityByName(entityName: String): DataStoreEntity?
    @Query("SELECT * FROM entities WHERE entityName = :entityName AND entityTime > :expTime")
    fun getEntityByNameAndTimeAsFlow(entityName: String, expTime: Long): Flow<DataStoreEntity>
    /**
     * The comparison is strict, so a row whose entityTime equals expTime is excluded and the call
     * returns null.
     */
    @Query("SELECT * FROM entities WHERE entityName = :entityName AND entityTime > :expTime")
    suspend fun getEntityByNameAndTime(entityName: String, expTime: Long): DataStoreEntity?
    @Query("SELECT * FROM entities WHERE entityName LIKE :likeName")
    fun getEntitiesLikeNameAsFlow(likeName: String): Flow<List<DataStoreEntity>>
    /**
     * likeName carries its own wildcards; for example, "card%" matches both "card1" and
     * "cardList".
     */
    @Query("SELECT * FROM entities WHERE entityName LIKE :likeName")
    suspend fun getEntitiesLikeName(likeName: String): List<DataStoreEntity>
    /**
     * Rows are matched by primary key, and the call returns how many were removed, or 0 if none
     * matched.
     */
    @Delete suspend fun deleteEntity(entity: DataStoreEntity): Int
    @Delete suspend fun deleteAll(vararg entities: DataStoreEntity)
}
