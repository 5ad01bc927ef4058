/*
 * Koin callback with the scope-and-parameters shape that does nothing and returns Unit.
 */
package com.valsaro.datarepository.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KoinDataRepositoryModuleDataRepositoryModuleClosure1x6 : Function2<Scope, ParametersHolder, Unit> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) { }
}
