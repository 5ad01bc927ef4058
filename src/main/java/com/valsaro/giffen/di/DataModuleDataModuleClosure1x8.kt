/*
 * Builds the ConfigServiceFactory for Koin from a Moshi and a Json instance resolved out of the
 * scope; the config API factory obtains ConfigApiService through it.
 */
package com.valsaro.giffen.di

import com.squareup.moshi.Moshi
import com.valsaro.pr.network.service.ConfigServiceFactory
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import kotlinx.serialization.json.Json
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DataModuleDataModuleClosure1x8 : Lambda<ConfigServiceFactory>(2), Function2<Scope, ParametersHolder, ConfigServiceFactory> {
    override fun invoke(scope: Scope, it: ParametersHolder): ConfigServiceFactory = ConfigServiceFactory(
        scope.get<Moshi>(),
        scope.get<Json>()
    )
}
