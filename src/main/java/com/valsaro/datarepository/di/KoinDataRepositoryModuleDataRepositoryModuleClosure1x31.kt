/*
 * Koin definition function that returns a new PersistentCartRepositoryImpl as the
 * PersistentCartRepository; it takes no dependencies from the scope and ignores the parameters
 * passed to the definition.
 */
package com.valsaro.datarepository.di

import com.valsaro.datarepository.orchestrator.cart.PersistentCartRepository
import com.valsaro.datarepository.orchestrator.cart.PersistentCartRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KoinDataRepositoryModuleDataRepositoryModuleClosure1x31 :
    Function2<Scope, ParametersHolder, PersistentCartRepository> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): PersistentCartRepository {
        return PersistentCartRepositoryImpl()
    }
}
