/*
 * Wires GetP360ContentUseCase to a GetAemCommerceContentUseCase taken from the scope, building a
 * fresh instance on each call.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetP360ContentUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x55 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): Any {
        // The dependency is another use case rather than a repository, so that use case must also
        // be resolvable in this scope.
        return GetP360ContentUseCase(
            scope.get<com.valsaro.feature.commerce.domainmodule.aem.usecase.GetAemCommerceContentUseCase>(),
        )
    }
}
