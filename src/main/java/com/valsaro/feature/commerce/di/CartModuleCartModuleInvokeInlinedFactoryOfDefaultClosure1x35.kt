/*
 * Builds an AddPlanToCartUseCase from the cart repository and the cached cart-id and line-id use
 * cases, all resolved from the given Koin scope.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.cart.repository.CartRepository
import com.valsaro.feature.commerce.domainmodule.cart.usecase.AddPlanToCartUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetCachedCartIdUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetCachedLineIdUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CartModuleCartModuleInvokeInlinedFactoryOfDefaultClosure1x35 : (Scope, ParametersHolder) -> Any? {
    override fun invoke(scope: Scope, it: ParametersHolder): Any {
        // Lookups run in argument order, and a missing definition for any of the three stops
        // construction and propagates Koin's exception.
        return AddPlanToCartUseCase(
            scope.get<CartRepository>(),
            scope.get<GetCachedCartIdUseCase>(),
            scope.get<GetCachedLineIdUseCase>()
        )
    }
}
