/*
 * Declares the library's singletons: a logger, a coroutine scope and a dispatcher.
 */
package com.valsaro.fusioncore.koin

import com.valsaro.fusioncore.utils.TmoLogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.dsl.module

val libraryModule = module {
    single { TmoLogUtils() }
    // SupervisorJob keeps one failed child from cancelling the others.
    single { CoroutineScope(SupervisorJob()) }
    single { Dispatchers.Default }
}
