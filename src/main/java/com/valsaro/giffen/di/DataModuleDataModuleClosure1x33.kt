/*
 * Creates a GiffenAppUpdateRepositoryImpl with no constructor arguments on each invocation, so
 * neither the scope nor the parameter holder is consulted.
 */
package com.valsaro.giffen.di

import com.valsaro.giffen.data.update.GiffenAppUpdateRepository
import com.valsaro.giffen.data.update.GiffenAppUpdateRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DataModuleDataModuleClosure1x33 : (Scope, ParametersHolder) -> GiffenAppUpdateRepository {
    override fun invoke(scope: Scope, params: ParametersHolder): GiffenAppUpdateRepository =
        GiffenAppUpdateRepositoryImpl()
}
