/*
 * Builds a SavePortInDetailsUseCase from the PortInRepository resolved from the given Koin scope.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.aal.usecase.SavePortInDetailsUseCase
import com.valsaro.feature.commerce.domainmodule.portin.repository.PortInRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CartModuleCartModuleInvokeInlinedFactoryOfDefaultClosure1x33 : (Scope, ParametersHolder) -> Any? {
    /**
     * The override returns non-null Any, narrowing the nullable return type declared by the
     * function type.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): Any {
        return SavePortInDetailsUseCase(scope.get<PortInRepository>())
    }
}
