package com.valsaro.giffen.di

import com.valsaro.giffen.data.config.ConfigApiService
import com.valsaro.giffen.environment.BaseEnvironment
import com.valsaro.pr.network.service.ConfigServiceFactory
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DataModuleDataModuleClosure1x9 : Lambda<ConfigApiService>(2), Function2<Scope, ParametersHolder, ConfigApiService> {
    /**
     * ConfigApiService is created through ConfigServiceFactory, pointed at
     * BaseEnvironment.configBaseUrl. moshiLegacy = false selects the Kotlin serialization
     * converter that the config DTOs are written for.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): ConfigApiService = scope.get<ConfigServiceFactory>().create(
        BaseEnvironment.configBaseUrl,
        ConfigApiService::class.java,
        moshiLegacy = false
    )
}
