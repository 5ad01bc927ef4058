/*
 * Creates a GetSelectedShippingAddressUseCase backed by the CommerceGlobalRepository found in the
 * given scope.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetSelectedShippingAddressUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x5 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): Any {
        // A fresh use case is made on every call, and scope.get throws if no
        // CommerceGlobalRepository is registered in the scope.
        return GetSelectedShippingAddressUseCase(
            scope.get<com.valsaro.feature.commerce.domainmodule.repository.CommerceGlobalRepository>()
        )
    }
}
