/*
 * Supplies the Koin factory function that builds a MakePaymentUseCase on top of the
 * CheckoutRepository resolved from the scope.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.checkout.repository.CheckoutRepository
import com.valsaro.feature.commerce.domainmodule.checkout.usecase.MakePaymentUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates an instance of [MakePaymentUseCase]
 */
internal object CommerceModuleCommerceModuleClosure1x85 : (Scope, ParametersHolder) -> MakePaymentUseCase {
    override fun invoke(scope: Scope, _parametersHolder: ParametersHolder): MakePaymentUseCase {
        // The same CheckoutRepository type also backs the order and inventory use cases, so
        // changes to that binding affect all three.
        return MakePaymentUseCase(scope.get<CheckoutRepository>())
    }
}
