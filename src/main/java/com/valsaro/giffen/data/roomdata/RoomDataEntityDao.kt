/*
 * Room queries over the giffen_entities table, looked up by entityName. An insert replaces any row
 * it conflicts with. Each lookup is either a one-shot suspend call or a Flow that emits again when
 * the table changes.
 */
package com.valsaro.giffen.data.roomdata

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.valsaro.giffen.core.roomdata.model.GiffenRoomDataEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface RoomDataEntityDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertEntity(entity: GiffenRoomDataEntity)
    @Query("SELECT * FROM giffen_entities WHERE entityName = :entityName")
    suspend fun getEntityByName(entityName: String): GiffenRoomDataEntity?

    @Query("SELECT * FROM giffen_entities WHERE entityName = :entityName")
    fun getEntityByNameAsFlow(entityName: String): Flow<GiffenRoomDataEntity?>
    /**
     * Only rows whose entityTime is strictly greater than expTime match. For example, expTime 1000
     * excludes a row stamped 1000 and yields null.
     */
    @Query("SELECT * FROM giffen_entities WHERE entityName = :entityName AND entityTime > :expTime")
    suspend fun getEntityByNameAndTime(entityName: String, expTime: Long): GiffenRoomDataEntity?
    @Query("SELECT * FROM giffen_entities WHERE entityName = :entityName AND entityTime > :expTime")
    fun getEntityByNameAndTimeAsFlow(entityName: String, expTime: Long): Flow<GiffenRoomDataEntity?>

    /**
     * likeName is used as the LIKE pattern as given, so callers supply any % or _ wildcards
     * themselves.
     */
    @Query("SELECT * FROM giffen_entities WHERE entityName LIKE :likeName")
    suspend fun getEntitiesLikeName(likeName: String): List<GiffenRoomDataEntity>

    @Query("SELECT * FROM giffen_entities WHERE entityName LIKE :likeName")
    fun getEntitiesLikeNameAsFlow(likeName: String): Flow<List<GiffenRoomDataEntity>>

    /**
     * Room deletes by primary key and returns the number of rows removed, which is 0 when nothing
     * matched.
     */
    @Delete
    suspend fun deleteEntity(entity: GiffenRoomDataEntity): Int
    @Delete
    suspend fun deleteAll(entities: Array<GiffenRoomDataEntity>)
}
