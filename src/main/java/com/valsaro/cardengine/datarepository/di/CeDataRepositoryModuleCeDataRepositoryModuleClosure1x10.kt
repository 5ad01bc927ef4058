/*
 * Provides the CeRepository binding by wrapping the DataStore, resolved from the same Koin scope,
 * in a CeSmartRepositoryImpl.
 */
package com.valsaro.cardengine.datarepository.di

import com.valsaro.cardengine.datarepository.CeRepository
import com.valsaro.cardengine.datarepository.CeSmartRepositoryImpl
import com.valsaro.cardengine.datarepository.datastore.DataStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CeDataRepositoryModuleCeDataRepositoryModuleClosure1x10 : Function2<Scope, ParametersHolder, CeRepository> {
    /**
     * The DataStore must be resolvable from this scope, or Koin throws when the repository is
     * first requested.
     */
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): CeRepository =
        CeSmartRepositoryImpl(scope.get<DataStore>())
}
