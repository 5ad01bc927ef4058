/*
 * Supplies the Koin factory function that builds a MakeOrderUseCase on top of the
 * CheckoutRepository resolved from the scope.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.checkout.repository.CheckoutRepository
import com.valsaro.feature.commerce.domainmodule.checkout.usecase.MakeOrderUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates an instance of [MakeOrderUseCase]
 */
internal object CommerceModuleCommerceModuleClosure1x86 : (Scope, ParametersHolder) -> MakeOrderUseCase {
    override fun invoke(scope: Scope, _parametersHolder: ParametersHolder): MakeOrderUseCase {
        // Construction depends on a CheckoutRepository definition being reachable, and resolution
        // fails without one.
        return MakeOrderUseCase(scope.get<CheckoutRepository>())
    }
}
