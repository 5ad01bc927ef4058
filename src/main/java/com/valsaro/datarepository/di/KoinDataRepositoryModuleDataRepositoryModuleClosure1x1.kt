/*
 * Koin definition lambda that produces a Moshi instance by applying the init extension to a new
 * Moshi.Builder, without using the scope or parameters.
 */
package com.valsaro.datarepository.di

import com.squareup.moshi.Moshi
import com.valsaro.datarepository.rennenix.init
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KoinDataRepositoryModuleDataRepositoryModuleClosure1x1 : (Scope, ParametersHolder) -> Moshi {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Moshi =
        Moshi.Builder().init()
}
