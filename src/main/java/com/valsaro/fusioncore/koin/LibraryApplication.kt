/*
 * Builds a standalone Koin application bound to the given Android context and loaded with
 * libraryModule, without starting global Koin.
 */
package com.valsaro.fusioncore.koin

import android.content.Context
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import org.koin.dsl.koinApplication

class LibraryApplication(context: Context) {
    val libraryApp: KoinApplication = koinApplication {
        androidContext(context)
        modules(libraryModule)
    }
}
