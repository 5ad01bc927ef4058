/*
 * Koin definition function that returns a new BraavosRepositoryImpl as the BraavosRepository; it
 * resolves nothing from the scope and ignores the definition parameters.
 */
package com.valsaro.datarepository.di

import com.valsaro.datarepository.braavos.BraavosRepository
import com.valsaro.datarepository.braavos.BraavosRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KoinDataRepositoryModuleDataRepositoryModuleClosure1x23 : Function2<Scope, ParametersHolder, BraavosRepository> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): BraavosRepository {
        return BraavosRepositoryImpl()
    }
}
