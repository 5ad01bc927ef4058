/*
 * Builds an AddToCartUseCase from the cart repository, the MSISDN lookup use case and the
 * dispatcher provider, all resolved from the given Koin scope.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.core.common.DispatcherProvider
import com.valsaro.core.common.customer.GetMsisdnUseCase
import com.valsaro.feature.commerce.domainmodule.cart.repository.CartRepository
import com.valsaro.feature.commerce.domainmodule.cart.usecase.AddToCartUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CartModuleCartModuleInvokeInlinedFactoryOfDefaultClosure1x31 : (Scope, ParametersHolder) -> Any? {
    override fun invoke(scope: Scope, it: ParametersHolder): Any? {
        // Dependencies are fetched in argument order, so if several are missing, the
        // CartRepository failure surfaces first.
        return AddToCartUseCase(
            scope.get<CartRepository>(),
            scope.get<GetMsisdnUseCase>(),
            scope.get<DispatcherProvider>(),
        )
    }
}
