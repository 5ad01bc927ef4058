/*
 * Creates an isolated Koin container, separate from the global one, that loads libraryModule with
 * the given Android context.
 */
package com.valsaro.logrecorder.koin

import android.content.Context
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import org.koin.dsl.koinApplication

class LibraryApplication (context : Context) {
    val libraryApp: KoinApplication = koinApplication{
        androidContext(context)
        modules(libraryModule)
    }
}
