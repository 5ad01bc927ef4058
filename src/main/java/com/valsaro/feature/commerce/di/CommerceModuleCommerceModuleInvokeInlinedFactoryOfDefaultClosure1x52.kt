/*
 * Produces SaveSelectedCartStateUseCase objects, giving each one the CartRepository resolved from
 * the calling scope.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.SaveSelectedCartStateUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x52 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): Any {
        // GetSelectedCartStateUseCase also takes CartRepository, so saved and read cart state go
        // through one repository instance when the scope shares it.
        return SaveSelectedCartStateUseCase(
            scope.get<com.valsaro.feature.commerce.domainmodule.cart.repository.CartRepository>(),
        )
    }
}
