/*
 * Supplies a Koin application that holds the token service module to AndroidX App Startup, with no
 * other initializers as dependencies. create attaches the Android context to the shared instance
 * and returns it.
 */
package com.valsaro.pr.network.apigee

import android.content.Context
import androidx.startup.Initializer
import com.valsaro.pr.network.apigee.tokenservice.di.TokenServiceKoinModule
import kotlinx.serialization.ExperimentalSerializationApi
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import org.koin.dsl.koinApplication

class ApigeeInitializer : Initializer<KoinApplication> {
    override fun create(context: Context): KoinApplication {
        apigeeKoinApplication.androidContext(context)
        return apigeeKoinApplication
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    companion object {
        // A koinApplication instance is isolated from the global Koin context. SYNCHRONIZED makes
        // concurrent first accesses build only one instance.
        private val koinApplicationLazy =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) { koinApplication { modules(TokenServiceKoinModule().appModule) } }

        @ExperimentalSerializationApi
        val apigeeKoinApplication: KoinApplication by koinApplicationLazy
    }
}
