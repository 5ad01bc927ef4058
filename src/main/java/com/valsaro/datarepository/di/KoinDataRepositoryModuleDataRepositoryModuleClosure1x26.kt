/*
 * Koin definition function that creates the AdobeApiService by asking the scope's
 * AdobeServiceFactory to build an implementation of that interface, passing the String registered
 * under the ADOBE API service name qualifier.
 */
package com.valsaro.datarepository.di

import com.valsaro.coredata.config.model.APIServiceName
import com.valsaro.datarepository.adobe.AdobeApiService
import com.valsaro.pr.network.service.AdobeServiceFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object KoinDataRepositoryModuleDataRepositoryModuleClosure1x26 :
    Function2<Scope, ParametersHolder, AdobeApiService> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AdobeApiService {
        // The String is looked up by its named qualifier, so an unqualified String definition will
        // not match and resolution fails without the ADOBE one.
        return scope.get<AdobeServiceFactory>().create(
            scope.get<String>(named(APIServiceName.ADOBE)),
            AdobeApiService::class.java,
            false,
        )
    }
}
