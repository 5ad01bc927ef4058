/*
 * Builds a MakeOrderUseCase from the CheckoutRepository that the given Koin scope resolves.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.checkout.repository.CheckoutRepository
import com.valsaro.feature.commerce.domainmodule.checkout.usecase.MakeOrderUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CartModuleCartModuleInvokeInlinedFactoryOfDefaultClosure1x21 : Function2<Scope, ParametersHolder, MakeOrderUseCase> {

    override fun invoke(
        it: Scope,
        p: ParametersHolder
    ): MakeOrderUseCase {
        // The same repository type also feeds the shipping-options and selected-shipping-option
        // factories.
        return MakeOrderUseCase(
            it.get<CheckoutRepository>()
        )
    }
}
