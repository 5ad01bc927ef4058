/*
 * Holds one lazily built Koin application for Giffen, kept apart from any global Koin instance and
 * loaded with the data, view and interface modules.
 */
package com.valsaro.giffen.di

import android.content.Context
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.serialization.ExperimentalSerializationApi
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.KoinApplication
import org.koin.core.logger.Level
import org.koin.dsl.koinApplication

object GiffenKoinContext {
    lateinit var giffenKoinApp: KoinApplication

    @ExperimentalSerializationApi
    @ExperimentalCoroutinesApi
    fun initializeGiffenKoinApp(context: Context): KoinApplication {
        // Later calls return the first instance, so the context passed on the first call stays
        // bound as androidContext for every later resolution.
        if (!::giffenKoinApp.isInitialized) {
            giffenKoinApp =
                koinApplication {
                    androidLogger(Level.NONE)
                    androidContext(context)
                    modules(dataModule, viewModule, interfacesModule)
                }
        }
        return giffenKoinApp
    }
}
