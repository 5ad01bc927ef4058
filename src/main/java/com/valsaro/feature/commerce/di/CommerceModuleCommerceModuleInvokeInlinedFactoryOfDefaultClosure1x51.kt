/*
 * Makes a SaveSelectedProtectionPlanUseCase on each call from the scope's
 * ProtectionPlanRepository.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.SaveSelectedProtectionPlanUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x51 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): Any {
        // This uses the same repository type as the get-selected protection plan factory, so both
        // see one instance when the scope shares it.
        return SaveSelectedProtectionPlanUseCase(
            scope.get<com.valsaro.feature.commerce.domainmodule.cart.repository.ProtectionPlanRepository>(),
        )
    }
}
