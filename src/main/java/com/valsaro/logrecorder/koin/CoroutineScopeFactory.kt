/*
 * Builds the coroutine scope that the module shares, running its work on a dispatcher that wraps a
 * CommonThreadPoolExecutor created here.
 */
package com.valsaro.logrecorder.koin

import com.valsaro.pr.androidcommon.concurrency.CommonThreadPoolExecutor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CoroutineScopeFactory : (Scope, ParametersHolder) -> CoroutineScope {
    override fun invoke(s: Scope, params: ParametersHolder): CoroutineScope {
        // The SupervisorJob keeps one failed child coroutine from cancelling the scope and its
        // other children.
        return CoroutineScope(SupervisorJob() + CommonThreadPoolExecutor("LoggerSDK").asCoroutineDispatcher())
    }
}
