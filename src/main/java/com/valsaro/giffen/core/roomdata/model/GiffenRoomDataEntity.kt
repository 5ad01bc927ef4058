/*
 * Room entity for the giffen_entities table, keyed by entityName, storing a string payload and a
 * Long entityTime.
 */
package com.valsaro.giffen.core.roomdata.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "giffen_entities")
data class GiffenRoomDataEntity(@ColumnInfo(name = "entityName")@PrimaryKey val entityName: String, @ColumnInfo(name = "entityData") val entityData: String, @ColumnInfo(name = "entityTime") val entityTime: Long) {

    companion object {
         val getDefault : GiffenRoomDataEntity
            get() = GiffenRoomDataEntity("", "", -1L)
    }

    /**
     * This is true only when all three fields hold the getDefault values, so an empty name and
     * data with any other time is not default.
     */
    fun isDefault() = entityName.isEmpty() && entityData.isEmpty() && entityTime == -1L
}
