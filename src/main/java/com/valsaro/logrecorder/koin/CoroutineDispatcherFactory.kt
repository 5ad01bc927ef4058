/*
 * Supplies the coroutine dispatcher for Koin by returning the shared Default dispatcher on every
 * call, ignoring the scope and parameters.
 */
package com.valsaro.logrecorder.koin

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CoroutineDispatcherFactory : (Scope, ParametersHolder) -> CoroutineDispatcher {
    override fun invoke(s: Scope, params: ParametersHolder): CoroutineDispatcher {
        return Dispatchers.Default
    }
}
