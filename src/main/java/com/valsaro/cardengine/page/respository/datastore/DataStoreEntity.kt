/*
 * Row model for the entities table, keyed by name and holding a data string and a time stamp, plus
 * a sentinel value that stands for no row.
 */
package com.valsaro.cardengine.page.respository.datastore

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "entities")
data class DataStoreEntity(
    @PrimaryKey @ColumnInfo(name = "entityName") val entityName: String,
    @ColumnInfo(name = "entityData") val entityData: String,
    @ColumnInfo(name = "entityTime") val entityTime: Long
) {
    companion object {
        fun makeDefault(): DataStoreEntity {
            return DataStoreEntity("", "", -1L)
        }
    }

    /**
     * Only the exact makeDefault sentinel matches: empty name, empty data and time -1.
     */
    fun isDefault(): Boolean {
        return entityName.isEmpty() && entityData.isEmpty() && entityTime == -1L
    }
}
