package com.valsaro.analytics.di

import com.valsaro.analytics.pririmex.PririmexDataStore
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * Koin module for Pririmex-related dependency injection.
 *
 * Provides singleton instance of [PririmexDataStore] used to persist
 * the app's foreground time for Pririmex analytics.
 */
val analyticsModule = module {

    /**
     * Provides a singleton instance of [PririmexDataStore].
     */
    single { PririmexDataStore(androidContext()) }
}
