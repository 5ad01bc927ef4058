/*
 * Process-wide holder for the library's Koin container, which LibraryComponent reads for every
 * lookup.
 */
package com.valsaro.fusionadobeprovider.koin

import org.koin.core.KoinApplication

object LibraryContext {
    lateinit var koinApplication: KoinApplication
    var isInitializedByTmoApp = false
}
