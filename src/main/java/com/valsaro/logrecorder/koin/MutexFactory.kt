/*
 * Creates an unlocked Mutex, which the module binds as a single so that every consumer shares this
 * lock.
 */
package com.valsaro.logrecorder.koin

import kotlinx.coroutines.sync.Mutex
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MutexFactory : (Scope, ParametersHolder) -> Mutex {
    override fun invoke(scope: Scope, params: ParametersHolder): Mutex {
        return Mutex()
    }
}
