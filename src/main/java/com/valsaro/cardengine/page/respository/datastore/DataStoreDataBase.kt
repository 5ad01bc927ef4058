/*
 * Room database holding one table of DataStoreEntity rows, shared through a lazily built instance;
 * callers get it via getInstance and reach rows through entityDao.
 */
package com.valsaro.cardengine.page.respository.datastore

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [DataStoreEntity::class], version = 1, exportSchema = false)
abstract class DataStoreDataBase: RoomDatabase() {
    abstract fun entityDao(): DataStoreEntityDao

    companion object {
        private var instance: DataStoreDataBase? = null

        fun getInstance(context: Context): DataStoreDataBase {
            return instance ?: synchronized(this) {
                // On a schema version change, the table is dropped and recreated instead of
                // migrated, so stored rows are lost.
                Room.databaseBuilder(context, DataStoreDataBase::class.java, "card_engine_data_store_db").fallbackToDestructiveMigration().build().also { instance = it }
            }
        }
    }
}
