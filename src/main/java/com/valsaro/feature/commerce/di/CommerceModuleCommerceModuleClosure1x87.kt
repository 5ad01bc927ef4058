/*
 * Supplies the Koin factory function that builds an InventoryUseCase on top of the
 * CheckoutRepository resolved from the scope.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.checkout.repository.CheckoutRepository
import com.valsaro.feature.commerce.domainmodule.checkout.usecase.InventoryUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates an instance of [InventoryUseCase]
 */
internal object CommerceModuleCommerceModuleClosure1x87 : (Scope, ParametersHolder) -> InventoryUseCase {
    override fun invoke(scope: Scope, _parametersHolder: ParametersHolder): InventoryUseCase {
        // Construction depends on a CheckoutRepository definition being reachable, and resolution
        // fails without one.
        return InventoryUseCase(scope.get<CheckoutRepository>())
    }
}
