/*
 * Creates the DAB API service through the shared APIServiceFactory, so it inherits that factory's
 * headers, timeout, token flow and dat flow.
 */
package com.valsaro.giffen.di

import com.valsaro.giffen.data.giffen.DABApiService
import com.valsaro.giffen.environment.BaseEnvironment
import com.valsaro.pr.network.service.APIServiceFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DABApiServiceDefinition : Function2<Scope, ParametersHolder, DABApiService> {
    /**
     * The Giffen base URL is read from BaseEnvironment once, at creation. The two false flags are
     * passed to create as they are.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): DABApiService =
        p1.get<APIServiceFactory>().create(
            BaseEnvironment.getGiffenBaseUrl(),
            DABApiService::class.java,
            false,
            false
        )
}
