/*
 * Koin definition that builds a coroutine scope whose coroutines run on a thread pool executor
 * made for that scope.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.pr.androidcommon.concurrency.CommonThreadPoolExecutor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppModuleAppModuleClosure1x1 : (Scope, ParametersHolder) -> CoroutineScope {
    override fun invoke(scope: Scope, it: ParametersHolder): CoroutineScope {
        // Each call creates a new executor and wraps it as the dispatcher, so every coroutine
        // launched in the scope runs on its threads.
        val dispatcher = CommonThreadPoolExecutor("TMO Application").asCoroutineDispatcher()
        // The SupervisorJob keeps one failing child coroutine from cancelling the scope and its
        // other children.
        return CoroutineScope(SupervisorJob() + dispatcher)
    }
}
