/*
 * Builds a standalone Koin container that holds libraryModule plus single instances of the given
 * settings and a new TmoAdobeSettingsExtended, and returns it from getLibraryApp.
 */
package com.valsaro.fusionadobeprovider.koin

import android.content.Context
import com.valsaro.fusionadobeprovider.data.TmoAdobeSettings
import com.valsaro.fusionadobeprovider.data.TmoAdobeSettingsExtended
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import org.koin.dsl.koinApplication
import org.koin.dsl.module

class LibraryApplication(
    context: Context,
    tmoAdobeSettings: TmoAdobeSettings
) {
    /**
     * Unlike startKoin, koinApplication does not register globally, so it does not clash with a
     * host app's own Koin setup.
     */
    private val libraryKoin: KoinApplication = koinApplication {
        androidContext(context)
        modules(libraryModule, module {
            single { tmoAdobeSettings }
            single { TmoAdobeSettingsExtended() }
        })
    }
    fun getLibraryApp() = libraryKoin
}
