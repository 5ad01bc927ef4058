/*
 * Koin definition function that supplies a CcpaSharedPreference built with no arguments; neither
 * the scope nor the passed parameters are used, so no other definition is needed first.
 */
package com.valsaro.datarepository.di

import com.valsaro.datarepository.sharedpreferences.CcpaSharedPreference
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KoinDataRepositoryModuleDataRepositoryModuleClosure1x21 :
    Function2<Scope, ParametersHolder, CcpaSharedPreference> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): CcpaSharedPreference {
        return CcpaSharedPreference()
    }
}
