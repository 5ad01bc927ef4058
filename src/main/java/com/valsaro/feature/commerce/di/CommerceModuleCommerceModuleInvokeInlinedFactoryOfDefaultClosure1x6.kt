/*
 * Creates a GetSelectedBillingAddressUseCase on each call, using the CommerceGlobalRepository that
 * the shipping-address factory also depends on.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetSelectedBillingAddressUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x6 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): Any {
        // This shares the repository type with GetSelectedShippingAddressUseCase, and whether both
        // hold one instance depends on how it is registered in the scope.
        return GetSelectedBillingAddressUseCase(
            scope.get<com.valsaro.feature.commerce.domainmodule.repository.CommerceGlobalRepository>()
        )
    }
}
