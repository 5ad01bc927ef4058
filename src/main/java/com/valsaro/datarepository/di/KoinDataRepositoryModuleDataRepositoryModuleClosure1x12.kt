/*
 * Koin definition lambda that exposes the commonHeaders property of the resolved HeadersManager,
 * so code needing only the headers can receive CommonHeaders directly.
 */
package com.valsaro.datarepository.di

import com.valsaro.datarepository.network.HeadersManager
import com.valsaro.pr.network.headers.CommonHeaders
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KoinDataRepositoryModuleDataRepositoryModuleClosure1x12 : (Scope, ParametersHolder) -> CommonHeaders {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CommonHeaders =
        scope.get<HeadersManager>().commonHeaders
}
