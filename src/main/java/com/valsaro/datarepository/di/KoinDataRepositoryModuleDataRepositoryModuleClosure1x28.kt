/*
 * Koin definition function that returns a new IBASmartRepositoryImpl as the IBARepository; it
 * resolves nothing from the scope and ignores the definition parameters.
 */
package com.valsaro.datarepository.di

import com.valsaro.datarepository.iba.IBARepository
import com.valsaro.datarepository.iba.IBASmartRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KoinDataRepositoryModuleDataRepositoryModuleClosure1x28 : Function2<Scope, ParametersHolder, IBARepository> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): IBARepository {
        return IBASmartRepositoryImpl()
    }
}
