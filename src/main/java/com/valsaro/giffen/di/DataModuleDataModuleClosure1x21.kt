/*
 * Supplies DPSRepository as a DPSRepositoryImpl whose single dependency Koin resolves by the
 * constructor's parameter type; the params holder is unused.
 */
package com.valsaro.giffen.di

import com.valsaro.giffen.data.giffen.DPSRepository
import com.valsaro.giffen.data.giffen.DPSRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DataModuleDataModuleClosure1x21 : (Scope, ParametersHolder) -> DPSRepository {
    override fun invoke(scope: Scope, params: ParametersHolder): DPSRepository =
        DPSRepositoryImpl(scope.get())
}
