/*
 * Creates AEMApiService through the APIServiceFactory qualified "timeout10", pointed at
 * BaseEnvironment.aemBaseUrl.
 */
package com.valsaro.giffen.di

import com.valsaro.giffen.data.aem.AEMApiService
import com.valsaro.giffen.environment.BaseEnvironment
import com.valsaro.pr.network.service.APIServiceFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object DataModuleDataModuleClosure1x25 : (Scope, ParametersHolder) -> AEMApiService {
    /**
     * Changing the qualifier string selects a different registered factory, so it must match a
     * named binding exactly or the lookup fails.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): AEMApiService =
        scope.get<APIServiceFactory>(named("timeout10")).create(
            BaseEnvironment.aemBaseUrl,
            AEMApiService::class.java, false, false
        )
}
