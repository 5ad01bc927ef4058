/*
 * Room database holding the single entities table. getInstance builds it on the first call and
 * keeps it in the companion field, so later calls return the same object.
 */
package com.valsaro.pr.mytmobile.repository.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [DataStoreEntity::class], version = 1, exportSchema = false)
public abstract class DataStoreDataBase : RoomDatabase() {

    public abstract fun entityDao(): DataStoreEntityDao

    public companion object {
        private var instance: DataStoreDataBase? = null

        /**
         * A schema version change makes Room drop and recreate the tables instead of migrating
         * them, which loses the stored rows.
         */
        public fun getInstance(context: Context): DataStoreDataBase {
            var instance = instance

            if (instance == null) {
                instance = synchronized(this) {
                    Room.databaseBuilder(
                        context,
                        DataStoreDataBase::class.java,
                        "inspector_orange_data_store_db"
                    )
                        .fallbackToDestructiveMigration()
                        .build()
                        .also { this.instance = it }
                }
            }

            return instance
        }
    }
}
