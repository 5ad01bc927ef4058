/*
 * Koin definition function that returns a new RepCallbackRepositoryImpl as the
 * RepCallbackRepository; it takes no dependencies from the scope and ignores the definition
 * parameters.
 */
package com.valsaro.datarepository.di

import com.valsaro.datarepository.repcallback.RepCallbackRepository
import com.valsaro.datarepository.repcallback.RepCallbackRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KoinDataRepositoryModuleDataRepositoryModuleClosure1x32 :
    Function2<Scope, ParametersHolder, RepCallbackRepository> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): RepCallbackRepository {
        return RepCallbackRepositoryImpl()
    }
}
