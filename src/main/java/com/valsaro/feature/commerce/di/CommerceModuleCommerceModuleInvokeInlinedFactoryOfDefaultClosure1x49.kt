/*
 * Builds an AddProtectionPlanUseCase for a dependency scope, pulling its three collaborators from
 * that scope each time invoke runs.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.AddProtectionPlanUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x49 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): Any {
        // Arguments are positional, so the repository, cached cart id and cached line id lookups
        // must stay in the constructor's parameter order.
        return AddProtectionPlanUseCase(
            scope.get<com.valsaro.feature.commerce.domainmodule.cart.repository.ProtectionPlanRepository>(),
            scope.get<com.valsaro.feature.commerce.domainmodule.cart.usecase.GetCachedCartIdUseCase>(),
            scope.get<com.valsaro.feature.commerce.domainmodule.cart.usecase.GetCachedLineIdUseCase>()
        )
    }
}
