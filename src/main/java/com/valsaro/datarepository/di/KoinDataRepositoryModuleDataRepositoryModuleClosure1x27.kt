/*
 * Koin definition function that wraps the scope's AdobeApiService in an AdobeRepositoryImpl and
 * returns it as the AdobeRepository.
 */
package com.valsaro.datarepository.di

import com.valsaro.datarepository.adobe.AdobeApiService
import com.valsaro.datarepository.adobe.AdobeRepository
import com.valsaro.datarepository.adobe.AdobeRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KoinDataRepositoryModuleDataRepositoryModuleClosure1x27 : Function2<Scope, ParametersHolder, AdobeRepository> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AdobeRepository {
        // With KoinDataRepositoryModuleDataRepositoryModuleClosure1x26 providing the service, this
        // also needs an AdobeServiceFactory and the ADOBE-named String.
        return AdobeRepositoryImpl(scope.get<AdobeApiService>())
    }
}
