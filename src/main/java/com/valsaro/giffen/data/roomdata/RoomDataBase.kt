/*
 * Lazily builds one shared Room database for GiffenRoomDataEntity rows and hands out its DAO. A
 * version change drops the stored data instead of migrating it.
 */
package com.valsaro.giffen.data.roomdata

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.valsaro.giffen.core.roomdata.model.GiffenRoomDataEntity

@Database(entities = arrayOf(GiffenRoomDataEntity::class), version = 1, exportSchema = false)
abstract class RoomDataBase: RoomDatabase() {
    abstract fun entityDao(): RoomDataEntityDao

    companion object {
        @Volatile
        @JvmField
        var instance: RoomDataBase? = null
        fun getInstance(context: Context): RoomDataBase {
            if (instance == null) {
                synchronized(this) {
                    // The second null check inside the lock stops two threads that both passed the
                    // first check from each building a database.
                    if (instance == null) {
                        instance = Room.databaseBuilder(context, RoomDataBase::class.java,
                            "giffen_room_data_base").fallbackToDestructiveMigration().build()
                    }
                }
            }
            return instance!!
        }
    }

}
