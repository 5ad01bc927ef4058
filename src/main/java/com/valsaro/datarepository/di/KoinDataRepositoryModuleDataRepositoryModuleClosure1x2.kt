/*
 * Koin definition lambda that produces the Json configuration by applying the init extension to
 * Json.Default, using no other definition from the scope.
 */
package com.valsaro.datarepository.di

import com.valsaro.datarepository.rennenix.init
import kotlinx.serialization.json.Json
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KoinDataRepositoryModuleDataRepositoryModuleClosure1x2 : (Scope, ParametersHolder) -> Json {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Json =
        Json.Default.init()
}
