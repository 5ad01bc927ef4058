/*
 * Room table row keyed by entityName, storing a data string and its expiry time, plus an empty
 * sentinel value.
 */
package com.valsaro.datarepository.datastore

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "entities")
data class DataStoreEntity(
    @PrimaryKey
    val entityName: String,
    val entityData: String,
    // expire date
    val entityTime: Long
) {
    companion object {
        fun makeDefault(): DataStoreEntity = DataStoreEntity("" ,"", -1)
    }

    /**
     * True only for the exact makeDefault sentinel.
     */
    fun isDefault(): Boolean = entityName.isEmpty() && entityData.isEmpty() && entityTime == -1L
}
