/*
 * Builds a GetShippingOptionsUseCase from a GetCachedCartIdUseCase and a CheckoutRepository found
 * in the Koin Scope passed as p1. The cart-id use case is the same type requested by the financial
 * estimate and protection plan factories, so the scope's binding decides whether they share one
 * instance.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetCachedCartIdUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetShippingOptionsUseCase
import com.valsaro.feature.commerce.domainmodule.checkout.repository.CheckoutRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CommerceModuleCommerceModuleInvokeInlinedSingleOfDefaultClosure1x13 :
    Function2<Scope, ParametersHolder, GetShippingOptionsUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): GetShippingOptionsUseCase {
        // Requested first, so a missing cart-id definition fails before the checkout repository is
        // looked up.
        val getCachedCartIdUseCase = p1.get<GetCachedCartIdUseCase>()
        val checkoutRepository = p1.get<CheckoutRepository>()
        return GetShippingOptionsUseCase(getCachedCartIdUseCase,checkoutRepository)
    }
}
