/*
 * Builds a GetCachedLineIdUseCase from the CartRepository resolved from the given Koin scope.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.cart.repository.CartRepository
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetCachedLineIdUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CartModuleCartModuleInvokeInlinedFactoryOfDefaultClosure1x36 : (Scope, ParametersHolder) -> Any? {
    override fun invoke(scope: Scope, it: ParametersHolder): Any {
        // The return type is narrowed to non-null Any, and each call constructs a new instance.
        return GetCachedLineIdUseCase(scope.get<CartRepository>())
    }
}
