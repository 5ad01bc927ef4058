/*
 * Koin definition lambda that exposes ApiUrlManager's apigeeBaseUrlFlow, a StateFlow whose
 * collectors see each base URL value it holds rather than one fixed string.
 */
package com.valsaro.datarepository.di

import com.valsaro.datarepository.network.ApiUrlManager
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KoinDataRepositoryModuleDataRepositoryModuleClosure1x13 : (Scope, ParametersHolder) -> StateFlow<String> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): StateFlow<String> =
        scope.get<ApiUrlManager>().apigeeBaseUrlFlow
}
