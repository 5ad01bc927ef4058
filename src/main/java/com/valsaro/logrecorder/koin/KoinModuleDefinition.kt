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
import org.koin.core.module.Module

/**
 * KoinModuleDefinition.kt: Contains the definition of dependency tree
 */

/**
 * Koin Module
 */
internal object KoinModuleDefinition : (Module) -> Unit {
    /**
     * Registers every bean of the library graph. Beans declared with single are created once and
     * shared, so the CoroutineScope, Mutex, LogsDatabase and its DAO are the same objects
     * everywhere they are injected. Beans declared with factory are built anew on each lookup, so
     * each LogRepository, LogService, LogUtils and OkHttpClient is a fresh instance. Switching a
     * bean between single and factory changes whether state is shared.
     */
    private fun Module.defineBeans() {
        // Coroutine Scope singleton bean
        single<CoroutineScope>(definition = CoroutineScopeFactory)

        // Coroutine Dispatcher singleton bean
        single<CoroutineDispatcher>(definition = CoroutineDispatcherFactory)

        // JSON singleton bean
        single<Json>(definition = JsonFactory)

        // Moshi singleton bean
        single<Moshi>(definition = MoshiFactory)

        // OkHttpClient factory bean
        factory<OkHttpClient>(definition = OkHttpClientFactory)

        // Mutex singleton bean
        single<Mutex>(definition = MutexFactory)

        // LogUtils factory bean
        factory<LogUtils>(definition = LogUtilsFactory)

        // LogsDatabase singleton bean
        single<LogsDatabase>(definition = LogsDatabaseFactory)

        // LogsDataEntityDao singleton bean
        single<LogsDataEntityDao>(definition = LogsDataEntityDaoFactory)

        // LogRepository factory bean
        factory<LogRepository>(definition = LogRepositoryFactory)

        // DabSplunkService singleton bean
        single<DabSplunkService>(definition = DabSplunkServiceFactory)

        // LogService factory bean
        factory<LogService>(definition = LogServiceFactory)

        // NetworkService singleton bean
        single<NetworkService>(definition = NetworkServiceFactory)

        // WorkManagerScheduler singleton bean
        single<WorkManagerScheduler>(definition = WorkManagerSchedulerFactory)

        // LoggerWorkerFactory singleton bean
        single<LoggerWorkerFactory>(definition =  LoggerWorkerFactoryFactory)
    }

    /**
     * Because the object itself is a Module.() -> Unit, it can be handed straight to Koin's module
     * builder, and invoking it adds all bean definitions to the given module.
     */
    override fun invoke(module: Module) {
        module.defineBeans()
    }
}
