package com.valsaro.pr.network.apigee.tokenservice.di

import com.valsaro.pr.network.apigee.ApigeeInitializer
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

/**
 * Abstract class to ensure resolve from Koin in the Apigee Client module.
 * Will only reside in the Apigee module.
 */
abstract class ApigeeLibraryKoinComponent : KoinComponent {

    /**
     * Resolves from the library's own Koin application rather than the global one, so host app
     * definitions neither collide with nor satisfy these lookups.
     */
    override fun getKoin(): Koin {
        return ApigeeInitializer.apigeeKoinApplication.koin
    }

}
