/*
 * Koin definition function that returns a new UserDetailsRepositoryImpl as the
 * UserDetailsRepository; it takes no dependencies from the scope and ignores any definition
 * parameters.
 */
package com.valsaro.datarepository.di

import com.valsaro.datarepository.userdetails.UserDetailsRepository
import com.valsaro.datarepository.userdetails.UserDetailsRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KoinDataRepositoryModuleDataRepositoryModuleClosure1x29 : Function2<Scope, ParametersHolder, UserDetailsRepository> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): UserDetailsRepository {
        return UserDetailsRepositoryImpl()
    }
}
