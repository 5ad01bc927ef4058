/*
 * Room row keyed by entityName that stores a data string and a time value, with a sentinel default
 * instance and a check for it.
 */
package com.valsaro.pr.mytmobile.repository.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "entities")
public data class DataStoreEntity(
    @PrimaryKey
    @ColumnInfo(name = "entityName")
    val entityName: String,
    @ColumnInfo(name = "entityData")
    val entityData: String,
    @ColumnInfo(name = "entityTime")
    val entityTime: Long,
) {

    public companion object {
        public fun makeDefault(): DataStoreEntity {
            return DataStoreEntity("", "", -1)
        }
    }

    /**
     * True only when all three fields match makeDefault: empty name, empty data and a time of -1.
     */
    public fun isDefault(): Boolean {
        return this.entityName.isEmpty() && this.entityData.isEmpty() && this.entityTime == -1L
    }
}
