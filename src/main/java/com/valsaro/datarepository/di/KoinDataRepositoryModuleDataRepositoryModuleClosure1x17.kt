/*
 * Koin definition lambda that builds HeimdallRepositoryImpl, resolving its one constructor
 * dependency from the scope by type, and hands it out as the HeimdallRepository interface.
 */
package com.valsaro.datarepository.di

import com.valsaro.datarepository.heimdall.HeimdallRepository
import com.valsaro.datarepository.heimdall.HeimdallRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KoinDataRepositoryModuleDataRepositoryModuleClosure1x17 : (Scope, ParametersHolder) -> HeimdallRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): HeimdallRepository =
        HeimdallRepositoryImpl(scope.get())
}
