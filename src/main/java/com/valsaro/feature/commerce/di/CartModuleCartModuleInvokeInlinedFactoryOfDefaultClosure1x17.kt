/*
 * Builds a GetShippingOptionsUseCase from a GetCachedCartIdUseCase and a CheckoutRepository, both
 * resolved from the Koin scope.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetCachedCartIdUseCase
import com.valsaro.feature.commerce.domainmodule.checkout.repository.CheckoutRepository
import com.valsaro.feature.commerce.domainmodule.checkout.usecase.GetShippingOptionsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CartModuleCartModuleInvokeInlinedFactoryOfDefaultClosure1x17 : Function2<Scope, ParametersHolder, GetShippingOptionsUseCase> {

    override fun invoke(
        it: Scope,
        p: ParametersHolder
    ): GetShippingOptionsUseCase {
        // The cart-id use case is resolved first, so a failure there stops the repository lookup;
        // CartModuleCartModuleInvokeInlinedFactoryOfDefaultClosure1x14 builds that use case from a
        // CartRepository.
        return GetShippingOptionsUseCase(
            it.get<GetCachedCartIdUseCase>(),
            it.get<CheckoutRepository>(),
        )
    }
}
