/*
 * Koin definition function that returns a new VaultRepositoryImpl as the VaultRepository; it
 * resolves nothing from the scope and ignores the definition parameters.
 */
package com.valsaro.datarepository.di

import com.valsaro.datarepository.login.VaultRepository
import com.valsaro.datarepository.login.VaultRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KoinDataRepositoryModuleDataRepositoryModuleClosure1x24 : Function2<Scope, ParametersHolder, VaultRepository> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): VaultRepository {
        return VaultRepositoryImpl()
    }
}
