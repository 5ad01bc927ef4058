/*
 * Koin definition lambda that builds a second APIServiceFactory with the same wiring as 1x15:
 * serializers, headers, context, the Apigee URL and client key flows, the DatRepository state flow
 * and an interaction id.
 */
package com.valsaro.datarepository.di

import com.valsaro.coredata.config.model.APIServiceName
import com.valsaro.datarepository.dat.DatRepository
import com.valsaro.pr.network.service.APIServiceFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object KoinDataRepositoryModuleDataRepositoryModuleClosure1x16 : (Scope, ParametersHolder) -> APIServiceFactory {
    /**
     * The token flow is taken from the ACCESS_TOKEN_NETAUTH qualifier instead of ACCESS_TOKEN, so
     * this factory sends the other token.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): APIServiceFactory =
        APIServiceFactory(
            moshi = scope.get(),
            json = scope.get(),
            headers = scope.get(),
            context = scope.get(),
            apigeeBaseUrlFlow = scope.get(named(APIServiceName.APIGEE)),
            apigeeClientIdFlow = scope.get(named("APIGEE_CLIENT_KEY")),
            datFlow = scope.get<DatRepository>().getDatStateFlow(),
            accessTokenFlow = scope.get(named("ACCESS_TOKEN_NETAUTH")),
            interactionId = scope.get(named("interaction_id")),
        )
}
