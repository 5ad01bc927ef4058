/*
 * Koin definition lambda that binds CardEngineRepository to CardEngineSmartRepositoryImpl, whose
 * single constructor argument is resolved from the scope by its inferred type.
 */
package com.valsaro.datarepository.di

import com.valsaro.datarepository.cardengine.CardEngineRepository
import com.valsaro.datarepository.cardengine.CardEngineSmartRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KoinDataRepositoryModuleDataRepositoryModuleClosure1x18 : (Scope, ParametersHolder) -> CardEngineRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CardEngineRepository =
        CardEngineSmartRepositoryImpl(scope.get())
}
