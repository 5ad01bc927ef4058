/*
 * Builds the SDK's Koin application once at app startup and publishes it through two holders, so
 * later calls reuse the first instance.
 */
package com.valsaro.giffensdk

import android.content.Context
import androidx.startup.Initializer
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.koinApplication

/**
 * DI initializer
 *
 * Initial method to initialize SDK dependency injection
 */
class DependencyInjectionInitializer : Initializer<Unit> {
    override fun create(context: Context): Unit {
        // The null check makes a repeated create call keep the existing application instead of
        // building a second container.
        if (NullableKoinApplicationHolder.koinApplication == null) {
            NullableKoinApplicationHolder.koinApplication = koinApplication {
                androidContext(context)
                modules(GiffenSdkModule.giffenModule)
            }
        }
        NullableKoinApplicationHolder.koinApplication?.let {
            KoinApplicationHolder.koinApplication = it
        }
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
