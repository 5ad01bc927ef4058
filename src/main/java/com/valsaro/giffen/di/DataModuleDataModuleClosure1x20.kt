/*
 * Builds the DPSApiService for Koin by taking the APIServiceFactory registered under the "noDAT"
 * qualifier and creating the service against the URL returned by BaseEnvironment.getDPSBaseUrl().
 */
package com.valsaro.giffen.di

import com.valsaro.giffen.data.giffen.DPSApiService
import com.valsaro.giffen.environment.BaseEnvironment
import com.valsaro.pr.network.service.APIServiceFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object DataModuleDataModuleClosure1x20 : (Scope, ParametersHolder) -> DPSApiService {
    /**
     * Both trailing false flags go to create unchanged, and the params holder is ignored.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): DPSApiService =
        scope.get<APIServiceFactory>(named("noDAT")).create(
            BaseEnvironment.getDPSBaseUrl(),
            DPSApiService::class.java, false, false
        )
}
