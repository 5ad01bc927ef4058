/*
 * Builds a GetPlanUseCase from the CartRepository and CheckoutRepository that the given Koin scope
 * resolves.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.cart.repository.CartRepository
import com.valsaro.feature.commerce.domainmodule.checkout.repository.CheckoutRepository
import com.valsaro.feature.commerce.domainmodule.checkout.usecase.GetPlanUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CartModuleCartModuleInvokeInlinedFactoryOfDefaultClosure1x30 : (Scope, ParametersHolder) -> Any? {
    /**
     * The override narrows the return type to non-null Any, since a constructor call cannot yield
     * null.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): Any {
        // Arguments resolve left to right, so the cart repository is looked up first.
        return GetPlanUseCase(scope.get<CartRepository>(), scope.get<CheckoutRepository>())
    }
}
