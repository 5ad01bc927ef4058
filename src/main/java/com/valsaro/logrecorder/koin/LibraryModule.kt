/*
 * Declares the Koin module for the logger library, handing each binding to a factory object that
 * receives the scope and the parameters. single bindings are built once and then shared, while
 * factory bindings build a new object on every lookup. Types that the factories request but this
 * module does not bind, such as Context, must come from another loaded module.
 */
package com.valsaro.logrecorder.koin

import com.squareup.moshi.Moshi
import com.valsaro.logrecorder.repositories.LogRepository
import com.valsaro.logrecorder.room.LogsDataEntityDao
import com.valsaro.logrecorder.room.LogsDatabase
import com.valsaro.logrecorder.services.LogService
import com.valsaro.logrecorder.services.NetworkService
import com.valsaro.logrecorder.services.dabsplunk.DabSplunkService
import com.valsaro.logrecorder.utils.LogUtils
import com.valsaro.logrecorder.workmanager.LoggerWorkerFactory
import com.valsaro.logrecorder.workmanager.WorkManagerScheduler
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import org.koin.dsl.module

val libraryModule = module {
    /// INFO: Database
    single<LogsDatabase> {
        LogsDatabaseFactory(this, it)
    }
    single<LogsDataEntityDao> {
        // The DAO is taken from the single database, so every DAO lookup goes through that one
        // database.
        LogsDataEntityDaoFactory(this, it)
    }

    /// INFO: LogRecorder
    factory<LogService> {
        // Each consumer gets its own LogService, but all of them share the single Mutex,
        // CoroutineScope and dispatcher bound below.
        LogServiceFactory(this, it)
    }
    factory<LogRepository> {
        LogRepositoryFactory(this, it)
    }

    /// INFO: WorkManager
    single<WorkManagerScheduler> {
        WorkManagerSchedulerFactory(this, it)
    }
    single<LoggerWorkerFactory> {
        LoggerWorkerFactoryFactory(this, it)
    }

    ///INFO: DAB Splunk Service
    single<DabSplunkService> {
        DabSplunkServiceFactory(this, it)
    }
    single<Json> {
        JsonFactory(this, it)
    }
    single<Moshi> {
        MoshiFactory(this, it)
    }
    // Every lookup builds a new client.
    factory<OkHttpClient> {
        OkHttpClientFactory(this, it)
    }

    ///INFO: Singletons
    single<CoroutineScope> {
        CoroutineScopeFactory(this, it)
    }
    single<CoroutineDispatcher> {
        CoroutineDispatcherFactory(this, it)
    }
    single<NetworkService> { NetworkServiceFactory(this, it) }
    // This one lock is shared by every LogService and LogRepository.
    single<Mutex> {
        MutexFactory(this, it)
    }

    ///INFO: Factories
    factory<LogUtils> {
        LogUtilsFactory(this, it)
    }
}
