/*
 * Creates a GetSelectedCartStateUseCase with the CartRepository from the scope passed to invoke.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetSelectedCartStateUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x54 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): Any {
        // This reads through the same CartRepository type that SaveSelectedCartStateUseCase writes
        // through, so both see one instance when the scope shares it.
        return GetSelectedCartStateUseCase(
            scope.get<com.valsaro.feature.commerce.domainmodule.cart.repository.CartRepository>(),
        )
    }
}
