/*
 * Koin definition function that builds the AdobeServiceFactory from the Moshi and kotlinx Json
 * instances registered in the scope.
 */
package com.valsaro.datarepository.di

import com.squareup.moshi.Moshi
import com.valsaro.pr.network.service.AdobeServiceFactory
import kotlinx.serialization.json.Json
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KoinDataRepositoryModuleDataRepositoryModuleClosure1x25 :
    Function2<Scope, ParametersHolder, AdobeServiceFactory> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AdobeServiceFactory {
        // KoinDataRepositoryModuleDataRepositoryModuleClosure1x26 resolves an AdobeServiceFactory
        // to create the AdobeApiService.
        return AdobeServiceFactory(
            moshi = scope.get<Moshi>(),
            json = scope.get<Json>()
        )
    }
}
