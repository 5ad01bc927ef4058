/*
 * Supplies GetSelectedProtectionPlanUseCase instances, each wired to the ProtectionPlanRepository
 * resolved from the scope passed in.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetSelectedProtectionPlanUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x50 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): Any {
        // Whether calls share one repository depends on how ProtectionPlanRepository is registered
        // in the scope.
        return GetSelectedProtectionPlanUseCase(
            scope.get<com.valsaro.feature.commerce.domainmodule.cart.repository.ProtectionPlanRepository>()
        )
    }
}
