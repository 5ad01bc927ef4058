/*
 * Room access to the entities table. Lookups match by exact name, by name with entityTime above a
 * cutoff, or by a LIKE pattern. Each lookup comes in a suspend form and in a Flow form that emits
 * again whenever the table changes.
 */
package com.valsaro.pr.mytmobile.repository.room

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
public interface DataStoreEntityDao {
    /**
     * Inserting a row whose entityName already exists replaces that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public suspend fun insertEntity(entity: DataStoreEntity)

    @Delete
    public suspend fun deleteAll(vararg entities: DataStoreEntity)

    /**
     * Returns the number of rows removed, which is 0 when no row has this entity's key.
     */
    @Delete
    public suspend fun deleteEntity(entity: DataStoreEntity): Int

    /**
     * The comparison is strict, so a row whose entityTime equals expTime is left out; the result
     * is null when no row matches.
     */
    @Query("SELECT * FROM entities WHERE entityName = :entityName AND entityTime > :expTime")
    public suspend fun getEntityByNameAndTime(entityName: String, expTime: Long): DataStoreEntity?

    @Query("SELECT * FROM entities WHERE entityName = :entityName AND entityTime > :expTime")
    public fun getEntityByNameAndTimeAsFlow(entityName: String, expTime: Long): Flow<DataStoreEntity?>

    @Query("SELECT * FROM entities WHERE entityName = :entityName")
    public suspend fun getEntityByName(entityName: String): DataStoreEntity?

    @Query("SELECT * FROM entities WHERE entityName = :entityName")
    public fun getEntityByNameAsFlow(entityName: String): Flow<DataStoreEntity?>

    /**
     * likeName is used as a SQL LIKE pattern, so callers must add any % or _ wildcards themselves.
     */
    @Query("SELECT * FROM entities WHERE entityName LIKE :likeName")
    public suspend fun getEntitiesLikeName(likeName: String): List<DataStoreEntity?>

    @Query("SELECT * FROM entities WHERE entityName LIKE :likeName")
    public fun getEntitiesLikeNameAsFlow(likeName: String): Flow<List<DataStoreEntity?>?>
}
