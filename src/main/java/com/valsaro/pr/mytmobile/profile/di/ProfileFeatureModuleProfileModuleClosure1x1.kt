/*
 * Supplies Koin with a ProfileRepositoryImpl, typed as ProfileRepository, built from a data store
 * looked up in the given scope.
 */
package com.valsaro.pr.mytmobile.profile.di

import com.valsaro.datarepository.profile.ProfileRepository
import com.valsaro.datarepository.profile.ProfileRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileFeatureModuleProfileModuleClosure1x1 : (Scope, ParametersHolder) -> ProfileRepository {
    /**
     * Each call constructs a new instance.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ProfileRepository =
        ProfileRepositoryImpl(
            dataStore = scope.get(),
        )
}
