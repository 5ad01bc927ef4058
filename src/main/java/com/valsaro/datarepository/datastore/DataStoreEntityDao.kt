/*
 * Room DAO over the entities table: inserts replace rows that share a name, and lookups come
 * either as one-shot suspend calls or as observable Flows.
 */
package com.valsaro.datarepository.datastore

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import kotlinx.coroutines.flow.Flow

@Dao
interface DataStoreEntityDao {
    /**
     * REPLACE makes inserting an existing entityName overwrite that row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertEntity(entity: DataStoreEntity)

    /**
     * Matches by primary key and returns the number of rows removed, 0 if the name is absent.
     */
    @Delete
    suspend fun deleteEntity(entity: DataStoreEntity): Int

    @Query("SELECT * FROM entities WHERE entityName = :entityName")
    suspend fun getEntityByName(entityName: String): DataStoreEntity?

    @Query("SELECT * FROM entities WHERE entityName = :entityName AND entityTime > :expTime")
    suspend fun getEntityByNameAndTime(entityName: String, expTime: Long): DataStoreEntity?

    @Query("SELECT * FROM entities WHERE entityName LIKE :likeName")
    suspend fun getEntitiesLikeName(likeName: String): List<DataStoreEntity>

    @Delete
    suspend fun deleteAll(vararg entities: DataStoreEntity)

    @Query("SELECT * FROM entities WHERE entityName = :entityName")
    fun getEntityByNameAsFlow(entityName: String): Flow<DataStoreEntity?>

    /**
     * likeName is an SQL LIKE pattern, so callers must supply wildcards such as % themselves.
     */
    @Query("SELECT * FROM entities WHERE entityName LIKE :likeName")
    fun getEntitiesLikeNameAsFlow(likeName: String): Flow<List<DataStoreEntity>?>

    /**
     * Only rows whose entityTime is strictly after expTime match, so passing the current time
     * hides expired entries.
     */
    @Query("SELECT * FROM entities WHERE entityName = :entityName AND entityTime > :expTime")
    fun getEntityByNameAndTimeAsFlow(entityName: String, expTime: Long): Flow<DataStoreEntity?>
}
