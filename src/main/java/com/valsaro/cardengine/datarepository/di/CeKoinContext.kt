/*
 * Holds a private Koin container for the data layer, built lazily from two modules after init has
 * stored the application context.
 */
package com.valsaro.cardengine.datarepository.di

import android.content.Context
import kotlin.time.ExperimentalTime
import kotlinx.coroutines.ExperimentalCoroutinesApi
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.dsl.koinApplication

object CeKoinContext {

    /**
     * Reading koin before init runs throws, because this field is still uninitialized.
     */
    internal lateinit var appContext: Context

    @ExperimentalTime
    @ExperimentalCoroutinesApi
    val koin: Koin by lazy {
        koinApplication {
            androidContext(appContext)
            modules(listOf(ceDataModule, ceDataRepositoryModule))
        }.koin
    }

    /**
     * Synchronized so concurrent calls cannot both pass the check, and any second call throws.
     */
    @Synchronized
    fun init(context: Context) {
        if (::appContext.isInitialized) {
            throw IllegalStateException("Already initialized!")
        }
        // Stores the application context rather than the given one, so no Activity is held.
        appContext = context.applicationContext
    }
}
