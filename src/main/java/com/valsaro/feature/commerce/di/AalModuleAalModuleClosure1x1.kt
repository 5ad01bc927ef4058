/*
 * Creates an AALRepository by building an AALRepositoryImpl around the AALApiService looked up in
 * the Koin scope passed in.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.datamodule.aal.remote.rest.AALApiService
import com.valsaro.feature.commerce.datamodule.aal.repository.AALRepositoryImpl
import com.valsaro.feature.commerce.domainmodule.aal.repository.AALRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AalModuleAalModuleClosure1x1 : (Scope, ParametersHolder) -> AALRepository {
    /**
     * Each call builds a new AALRepositoryImpl. If the scope has no AALApiService, the lookup
     * throws and nothing is returned.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): AALRepository =
        AALRepositoryImpl(aalApiService = scope.get<AALApiService>())
}
