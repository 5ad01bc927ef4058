/*
 * Builds a GetCachedIsEipOrderUseCase around a CartRepository looked up in the Koin Scope passed
 * as p1. The cart review factory resolves this use case as one of its own dependencies.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.cart.repository.CartRepository
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetCachedIsEipOrderUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CommerceModuleCommerceModuleInvokeInlinedSingleOfDefaultClosure1x11 :
    Function2<Scope, ParametersHolder, GetCachedIsEipOrderUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): GetCachedIsEipOrderUseCase {
        // CartRepository is requested by its interface type, so the concrete class comes from
        // whatever binding the scope holds.
        val cartRepository = p1.get<CartRepository>()
        return  GetCachedIsEipOrderUseCase(cartRepository)
    }
}
