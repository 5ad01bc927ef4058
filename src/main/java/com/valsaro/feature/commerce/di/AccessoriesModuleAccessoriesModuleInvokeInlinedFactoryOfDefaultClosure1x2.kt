/*
 * Builds AddToCartAccessoriesUseCase from CartRepository and the cached cart-ID and line-ID use
 * cases, all resolved by type from the Koin scope and then passed to the constructor by position.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.accessories.usecase.AddToCartAccessoriesUseCase
import com.valsaro.feature.commerce.domainmodule.accessories.usecase.GetCachedLineIdUseCase
import com.valsaro.feature.commerce.domainmodule.cart.repository.CartRepository
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetCachedCartIdUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AccessoriesModuleAccessoriesModuleInvokeInlinedFactoryOfDefaultClosure1x2 :
    Function2<Scope, ParametersHolder, AddToCartAccessoriesUseCase> {
    override fun invoke(
        _this: Scope,
        it: ParametersHolder,
    ): AddToCartAccessoriesUseCase {
        val repository: CartRepository = _this.get(null, null)
        val getCachedCartIdUseCase: GetCachedCartIdUseCase = _this.get(null, null)
        // AccessoriesModuleAccessoriesModuleInvokeInlinedFactoryOfDefaultClosure1x3 produces this
        // type from CartRepository.
        val getCachedLineIdUseCase: GetCachedLineIdUseCase = _this.get(null, null)
        // The three arguments have distinct types, so a swapped order fails to compile rather than
        // silently miswiring.
        return AddToCartAccessoriesUseCase(repository, getCachedCartIdUseCase, getCachedLineIdUseCase)
    }
}
