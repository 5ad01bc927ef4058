/*
 * Builds an AddToCartNewLineUseCase from the same three dependency types that AddToCartUseCase
 * receives, each resolved from the given Koin scope.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.core.common.DispatcherProvider
import com.valsaro.core.common.customer.GetMsisdnUseCase
import com.valsaro.feature.commerce.domainmodule.cart.repository.CartRepository
import com.valsaro.feature.commerce.domainmodule.cart.usecase.AddToCartNewLineUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CartModuleCartModuleInvokeInlinedFactoryOfDefaultClosure1x32 : (Scope, ParametersHolder) -> Any? {
    override fun invoke(scope: Scope, it: ParametersHolder): Any? {
        // The arguments are positional: CartRepository, then GetMsisdnUseCase, then
        // DispatcherProvider. Reordering these lookups would not compile unless the constructor's
        // parameter order changes too.
        return AddToCartNewLineUseCase(
            scope.get<CartRepository>(),
            scope.get<GetMsisdnUseCase>(),
            scope.get<DispatcherProvider>(),
        )
    }
}
