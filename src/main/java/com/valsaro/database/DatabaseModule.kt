/*
 * Registers with Koin one shared Room database and the remote config DAO, which is taken from that
 * same database instance.
 */
package com.valsaro.database

import androidx.room.Room
import com.valsaro.database.remoteConfig.RemoteConfigDao
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

val databaseModule = module {
    single<TmoDatabase> {
        // With destructive fallback, a version bump that has no migration drops the tables and
        // loses their stored rows.
        Room
            .databaseBuilder(
                androidApplication(),
                TmoDatabase::class.java,
                "tmo-database"
            )
            .fallbackToDestructiveMigration()
            .build()
    }

    single<RemoteConfigDao> {
        with(get<TmoDatabase>()) { remoteConfigDao() }
    }
}
