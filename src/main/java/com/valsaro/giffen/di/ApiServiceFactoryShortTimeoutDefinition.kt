/*
 * Builds a network service factory wired like the standard one, including the live DatRepository
 * state flow, but with timeoutSeconds of 10 instead of 60.
 */
package com.valsaro.giffen.di

import com.valsaro.giffen.data.dat.DatRepository
import com.valsaro.giffen.environment.BaseEnvironment
import com.valsaro.pr.network.service.APIServiceFactory
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ApiServiceFactoryShortTimeoutDefinition :
    Function2<Scope, ParametersHolder, APIServiceFactory> {
    /**
     * dataModule registers DatRepository as a factory, so resolving it here builds a fresh
     * repository and only its state flow is kept.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): APIServiceFactory =
        APIServiceFactory(
            moshi = p1.get(),
            json = p1.get(),
            headers = p1.get(),
            context = p1.get(),
            apigeeBaseUrlFlow = MutableStateFlow(BaseEnvironment.getApigeeBaseUrl()),
            datFlow = p1.get<DatRepository>().datStateFlow,
            apigeeClientIdFlow = BaseEnvironment.apiKeyFlow,
            accessTokenFlow = BaseEnvironment.accessTokenFlow,
            interactionId = BaseEnvironment.installationId,
            timeoutSeconds = 10L
        )
}
