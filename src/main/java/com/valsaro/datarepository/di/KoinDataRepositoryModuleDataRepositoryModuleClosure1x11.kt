/*
 * Koin definition lambda that returns the ApiUrlManager object itself, so every invocation yields
 * the same instance regardless of scope or parameters.
 */
package com.valsaro.datarepository.di

import com.valsaro.datarepository.network.ApiUrlManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KoinDataRepositoryModuleDataRepositoryModuleClosure1x11 : (Scope, ParametersHolder) -> ApiUrlManager {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ApiUrlManager =
        ApiUrlManager
}
