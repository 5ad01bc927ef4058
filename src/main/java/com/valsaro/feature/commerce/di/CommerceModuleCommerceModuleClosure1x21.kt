/*
 * Koin definition function that builds a GetPlanUseCase from the cart and checkout repositories
 * held in the scope.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.cart.repository.CartRepository
import com.valsaro.feature.commerce.domainmodule.checkout.repository.CheckoutRepository
import com.valsaro.feature.commerce.domainmodule.checkout.usecase.GetPlanUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CommerceModuleCommerceModuleClosure1x21 : Function2<Scope, ParametersHolder, GetPlanUseCase> {
    /**
     * Both repositories are resolved by type in constructor order, cart first; a missing
     * definition for either makes resolution throw and no use case is returned.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetPlanUseCase = GetPlanUseCase(
        scope.get<CartRepository>(),
        scope.get<CheckoutRepository>(),
    )
}
