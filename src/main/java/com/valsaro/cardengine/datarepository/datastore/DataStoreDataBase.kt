package com.valsaro.cardengine.datarepository.datastore

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

/**
 * Because of the destructive fallback, a version bump without a migration wipes every stored
 * entity.
 */
@Database(entities = [DataStoreEntity::class], version = 1, exportSchema = false)
abstract class DataStoreDataBase : RoomDatabase() {
    abstract fun entityDao(): DataStoreEntityDao
    companion object {
        /**
         * Cached after the first build so every caller shares one Room database.
         */
        private var instance: DataStoreDataBase? = null

        fun getInstance(context: Context): DataStoreDataBase {
            // This is the Singleton pattern.
            return instance ?: synchronized(this) {
                // The database name fixes the on-disk file, so renaming it starts from an empty
                // store.
                Room.databaseBuilder(
                    context,
                    DataStoreDataBase::class.java, "card_engine_data_store_db"
                )
                    // On destructive migration we clear all values from all entities to lead an empty state.
                    .fallbackToDestructiveMigration()
                    .build().also { instance = it }
            }
        }
    }
}
