/*
 * Koin definition body that creates a ConfigServiceFactory holding both the scope's Moshi and Json
 * serializers; ConfigApiService creation later resolves this factory from the scope.
 */
package com.valsaro.datarepository.di

import com.squareup.moshi.Moshi
import com.valsaro.pr.network.service.ConfigServiceFactory
import kotlinx.serialization.json.Json
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KoinDataRepositoryModuleDataRepositoryModuleClosure1x8 : Function2<Scope, ParametersHolder, ConfigServiceFactory> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ConfigServiceFactory {
        return ConfigServiceFactory(scope.get<Moshi>(), scope.get<Json>())
    }
}
