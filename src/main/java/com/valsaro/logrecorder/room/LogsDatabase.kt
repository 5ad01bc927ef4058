package com.valsaro.logrecorder.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room.databaseBuilder
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.valsaro.logrecorder.converters.DateConverter
import com.valsaro.logrecorder.converters.HashMapConverter

/**
 * [LogsDatabase] is the Database used by Log Recorder SDK to keep a track of
 * what logs needs to be uploaded and what isn't
 */
@Database(entities = [LogsDataEntity::class], version = 5, exportSchema = false)
@TypeConverters(DateConverter::class, HashMapConverter::class)
abstract class LogsDatabase : RoomDatabase() {

companion object {
@Volatile
private var instance: LogsDatabase? = null

fun getInstance(context: Context): LogsDatabase {
    // The null check is repeated inside the lock, so only one thread arriving together builds
    // the database; the others reuse it.
    if (instance == null) {
        synchronized(this) {
            // Destructive fallback drops all stored logs whenever the schema version changes
            // without a migration.
            instance = instance ?: databaseBuilder(
                context,
                LogsDatabase::class.java,
                "logs_database"
            ).fallbackToDestructiveMigration().build()
        }
    }
    // Never null here, since the branch above assigns it when empty.
    return instance!!
}
}

abstract fun logsDataEntityDao(): LogsDataEntityDao


}
