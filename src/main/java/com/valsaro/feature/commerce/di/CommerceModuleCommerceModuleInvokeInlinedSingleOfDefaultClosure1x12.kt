/*
 * Builds a GetFinancialEstimateUseCase from a CartRepository and a GetCachedCartIdUseCase, both
 * looked up in the Koin Scope passed as p1. The cart review factory consumes this use case, so any
 * failure here also stops cart review construction.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.cart.repository.CartRepository
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetCachedCartIdUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetFinancialEstimateUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CommerceModuleCommerceModuleInvokeInlinedSingleOfDefaultClosure1x12 :
    Function2<Scope, ParametersHolder, GetFinancialEstimateUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): GetFinancialEstimateUseCase {
        val cartRepository = p1.get<CartRepository>()
        val getCachedCartIdUseCase = p1.get<GetCachedCartIdUseCase>()
        // The repository is passed first and the cart-id use case second, matching the
        // constructor's parameter order.
        return GetFinancialEstimateUseCase(cartRepository,getCachedCartIdUseCase)
    }
}
