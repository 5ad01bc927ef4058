/*
 * Creates a RatePlanRepository by wrapping the AALApiService from the Koin scope in a
 * RatePlanRepositoryImpl. It uses the same service type that the AALRepository function uses.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.datamodule.aal.remote.rest.AALApiService
import com.valsaro.feature.commerce.datamodule.aal.repository.RatePlanRepositoryImpl
import com.valsaro.feature.commerce.domainmodule.aal.repository.RatePlanRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AalModuleAalModuleClosure1x2 : (Scope, ParametersHolder) -> RatePlanRepository {
    /**
     * Each call builds a new RatePlanRepositoryImpl. A failed AALApiService lookup throws before
     * the constructor runs.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): RatePlanRepository =
        RatePlanRepositoryImpl(aalApiService = scope.get<AALApiService>())
}
