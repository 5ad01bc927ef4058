/*
 * Builds an UpdateShippingOptionUseCase from a GetCachedCartIdUseCase and the CheckoutRepository,
 * both resolved from the given Koin scope.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetCachedCartIdUseCase
import com.valsaro.feature.commerce.domainmodule.checkout.repository.CheckoutRepository
import com.valsaro.feature.commerce.domainmodule.checkout.usecase.UpdateShippingOptionUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CartModuleCartModuleInvokeInlinedFactoryOfDefaultClosure1x34 : (Scope, ParametersHolder) -> Any? {
    override fun invoke(scope: Scope, it: ParametersHolder): Any {
        // Both lookups go through the same scope, so each dependency follows whatever definition
        // that scope holds for its type.
        return UpdateShippingOptionUseCase(scope.get<GetCachedCartIdUseCase>(), scope.get<CheckoutRepository>())
    }
}
