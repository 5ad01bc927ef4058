/*
 * Builds a ValidatePortInUseCase for Koin by resolving a PortInRepository from the scope.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.portin.repository.PortInRepository
import com.valsaro.feature.commerce.domainmodule.portin.usecase.ValidatePortInUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x32 : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any? {
        // The lookup runs inside invoke, so a missing PortInRepository definition shows up only
        // when this use case is requested.
        return ValidatePortInUseCase(scope.get<PortInRepository>())
    }
}
