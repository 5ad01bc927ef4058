/*
 * Holds the library's Koin application; reading it before assignment throws.
 */
package com.valsaro.fusioncore.koin

import org.koin.core.KoinApplication

object LibraryContext {
    lateinit var koinApplication: KoinApplication
    var isInitializedByTmoApp = false
}
