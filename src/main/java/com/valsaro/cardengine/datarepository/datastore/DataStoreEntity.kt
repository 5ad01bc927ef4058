/*
 * A Room row in table entities that holds one serialized value per unique name, with entityTime as
 * its expiry in epoch milliseconds.
 */
package com.valsaro.cardengine.datarepository.datastore

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "entities")
data class DataStoreEntity(
    @PrimaryKey
    @ColumnInfo(name = "entityName")
    val entityName: String,

    @ColumnInfo(name = "entityData")
    val entityData: String,

    @ColumnInfo(name = "entityTime")
    val entityTime: Long
)
