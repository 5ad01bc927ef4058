/*
 * Builds a GetPortInDetailsUseCase from the PortInRepository registered in the given scope, making
 * a new instance on each call.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.aal.usecase.GetPortInDetailsUseCase
import com.valsaro.feature.commerce.domainmodule.portin.repository.PortInRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x53 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): Any {
        // The result is typed Any, so the caller receives a GetPortInDetailsUseCase and must treat
        // it as that type.
        return GetPortInDetailsUseCase(
            scope.get<PortInRepository>()
        )
    }
}
