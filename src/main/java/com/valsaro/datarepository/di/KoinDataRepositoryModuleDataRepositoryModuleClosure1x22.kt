/*
 * Koin definition function that builds the CcpaRepository as a CcpaSmartRepositoryImpl around a
 * CcpaSharedPreference taken from the scope, the type that
 * KoinDataRepositoryModuleDataRepositoryModuleClosure1x21 creates.
 */
package com.valsaro.datarepository.di

import com.valsaro.datarepository.ccpa.CcpaRepository
import com.valsaro.datarepository.ccpa.CcpaSmartRepositoryImpl
import com.valsaro.datarepository.sharedpreferences.CcpaSharedPreference
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KoinDataRepositoryModuleDataRepositoryModuleClosure1x22 : Function2<Scope, ParametersHolder, CcpaRepository> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CcpaRepository {
        // Resolving CcpaRepository fails here if no CcpaSharedPreference definition is reachable
        // from this scope.
        return CcpaSmartRepositoryImpl(scope.get<CcpaSharedPreference>())
    }
}
