/*
 * Builds the same network service factory as the standard definition but needs no DatRepository,
 * because its dat flow is a private flow holding an empty string.
 */
package com.valsaro.giffen.di

import com.valsaro.giffen.environment.BaseEnvironment
import com.valsaro.pr.network.service.APIServiceFactory
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object APIServiceFactoryEmptyDatDefinition :
    Function2<Scope, ParametersHolder, APIServiceFactory> {
    /**
     * Nothing else can reach the base URL flow or the dat flow, so both keep the values they had
     * at creation. The timeout stays at 60 seconds.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): APIServiceFactory =
        APIServiceFactory(
            moshi = p1.get(),
            json = p1.get(),
            headers = p1.get(),
            context = p1.get(),
            apigeeBaseUrlFlow = MutableStateFlow(BaseEnvironment.getApigeeBaseUrl()),
            apigeeClientIdFlow = BaseEnvironment.apiKeyFlow,
            accessTokenFlow = BaseEnvironment.accessTokenFlow,
            interactionId = BaseEnvironment.installationId,
            timeoutSeconds = 60L,
            datFlow = MutableStateFlow("")
        )
}
