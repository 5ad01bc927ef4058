/*
 * Koin definition lambda that returns the plain String base URL ApiUrlManager gives for
 * APIServiceName.ADOBE with the flag false, read once per invocation and not observed afterwards.
 */
package com.valsaro.datarepository.di

import com.valsaro.coredata.config.model.APIServiceName
import com.valsaro.datarepository.network.ApiUrlManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KoinDataRepositoryModuleDataRepositoryModuleClosure1x14 : (Scope, ParametersHolder) -> String {
    override fun invoke(scope: Scope, parameters: ParametersHolder): String =
        scope.get<ApiUrlManager>().getApiBaseUrl(APIServiceName.ADOBE, false)
}
