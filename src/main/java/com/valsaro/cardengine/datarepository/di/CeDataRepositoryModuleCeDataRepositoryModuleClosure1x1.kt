/*
 * A Koin definition that returns a Moshi instance built with default settings and no custom
 * adapters.
 */
package com.valsaro.cardengine.datarepository.di

import com.squareup.moshi.Moshi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CeDataRepositoryModuleCeDataRepositoryModuleClosure1x1 : Function2<Scope, ParametersHolder, Moshi> {
    /**
     * It ignores the scope and the parameters, and each call builds a new instance.
     */
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): Moshi = Moshi.Builder().build()
}
