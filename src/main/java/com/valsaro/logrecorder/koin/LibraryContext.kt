/*
 * Holds the shared Koin application that LibraryComponent reads, which must be assigned before any
 * lookup.
 */
package com.valsaro.logrecorder.koin

import org.koin.core.KoinApplication

object LibraryContext {
    lateinit var koinApplication: KoinApplication
    var isInitializedByTmoApp :Boolean=false
}
