/*
 * Koin definition lambda that constructs ConfigRepositoryImpl. The client key is read from the
 * resolved ConfigEnvironmentData, and the configuration resource id comes from the definition
 * qualified DEFAULT_APP_CONFIG.
 */
package com.valsaro.datarepository.di

import com.valsaro.datarepository.config.ConfigEnvironmentData
import com.valsaro.datarepository.config.ConfigRepository
import com.valsaro.datarepository.config.ConfigRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object KoinDataRepositoryModuleDataRepositoryModuleClosure1x10 : (Scope, ParametersHolder) -> ConfigRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ConfigRepository {
        // Each unqualified scope.get resolves by the parameter's expected type, and Koin throws if
        // it finds no matching definition.
        return ConfigRepositoryImpl(
            service = scope.get(),
            dataStore = scope.get(),
            clientKey = scope.get<ConfigEnvironmentData>().clientKey,
            resources = scope.get(),
            configResourceId = scope.get(named("DEFAULT_APP_CONFIG")),
            json = scope.get()
        )
    }
}
