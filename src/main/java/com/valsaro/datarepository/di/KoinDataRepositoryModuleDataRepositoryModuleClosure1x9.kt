package com.valsaro.datarepository.di

import com.valsaro.datarepository.config.ConfigApiService
import com.valsaro.datarepository.config.ConfigEnvironmentData
import com.valsaro.pr.network.service.ConfigServiceFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds ConfigApiService via ConfigServiceFactory against ConfigEnvironmentData.baseUrl;
 * moshiLegacy = false selects the Kotlin serialization converter that the config DTOs are written for.
 */
internal object KoinDataRepositoryModuleDataRepositoryModuleClosure1x9 : Function2<Scope, ParametersHolder, ConfigApiService> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ConfigApiService {
        return scope.get<ConfigServiceFactory>().create(scope.get<ConfigEnvironmentData>().baseUrl, ConfigApiService::class.java, moshiLegacy = false)
    }
}
