/*
 * Room database with a single RemoteConfig table; Room generates the implementation behind the
 * abstract DAO accessor.
 */
package com.valsaro.database

import androidx.room.Database
import androidx.room.RoomDatabase
import com.valsaro.database.remoteConfig.RemoteConfig
import com.valsaro.database.remoteConfig.RemoteConfigDao

/**
 * Schema export is off, so no schema file is written.
 */
@Database(
    entities = [RemoteConfig::class],
    version = 1, // ALWAYS UPDATE VERSION when making changes to TABLE
    exportSchema = false
)
abstract class TmoDatabase : RoomDatabase() {
    abstract fun remoteConfigDao(): RemoteConfigDao
}
