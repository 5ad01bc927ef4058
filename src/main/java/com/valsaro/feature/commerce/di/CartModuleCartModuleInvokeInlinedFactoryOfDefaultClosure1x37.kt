/*
 * Builds a RemoveFromCartUseCase by resolving its cart repository, cached-cart-id use case and
 * commerce-token use case from the Koin scope given to invoke. It returns a new instance on each
 * call, typed only as Any.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.cart.repository.CartRepository
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetCachedCartIdUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.RemoveFromCartUseCase
import com.valsaro.feature.commerce.domainmodule.oauth.usecase.GetCommerceTokenUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CartModuleCartModuleInvokeInlinedFactoryOfDefaultClosure1x37 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Lookups run top to bottom, and scope.get throws if any type has no definition reachable
        // from this scope.
        val cartRepository = scope.get<CartRepository>()

        val getCachedCartIdUseCase = scope.get<GetCachedCartIdUseCase>()

        val getCommerceTokenUseCase = scope.get<GetCommerceTokenUseCase>()

        // Arguments are positional, so this order must match the constructor's parameter order.
        return RemoveFromCartUseCase(cartRepository, getCachedCartIdUseCase, getCommerceTokenUseCase)
    }
}
