/*
 * Defines the Room database that holds DataStoreEntity rows and hands out one shared instance,
 * built lazily on the first call to getInstance.
 */
package com.valsaro.datarepository.datastore

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [DataStoreEntity::class], version = 1, exportSchema = false)
abstract class DataStoreDataBase : RoomDatabase() {

    abstract fun entityDao(): DataStoreEntityDao

    companion object {

        private var instance: DataStoreDataBase? = null

        @Synchronized
        fun getInstance(context: Context): DataStoreDataBase {
            if (instance == null) {
                instance = Room.databaseBuilder(
                    context, DataStoreDataBase::class.java, "inspector_orange_data_store_db"
                ).fallbackToDestructiveMigration().build()
            }
            return instance!!
        }

    }
}
