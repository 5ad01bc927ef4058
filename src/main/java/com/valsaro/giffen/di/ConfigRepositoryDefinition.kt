/*
 * Creates the config repository implementation, pulling the context, Json, the config API service
 * and the room data store from the Koin scope.
 */
package com.valsaro.giffen.di

import com.valsaro.giffen.data.config.ConfigRepository
import com.valsaro.giffen.data.config.ConfigRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ConfigRepositoryDefinition : Function2<Scope, ParametersHolder, ConfigRepository> {
    /**
     * Each p1.get() infers its type from the constructor parameter, and a missing definition makes
     * Koin throw on first resolution.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): ConfigRepository =
        ConfigRepositoryImpl(
            context = p1.get(),
            json = p1.get(),
            configApiService = p1.get(),
            roomDataStore = p1.get()
        )
}
