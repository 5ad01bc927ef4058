/*
 * Builds GetCachedLineIdUseCase over the CartRepository resolved from the Koin scope.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.accessories.usecase.GetCachedLineIdUseCase
import com.valsaro.feature.commerce.domainmodule.cart.repository.CartRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AccessoriesModuleAccessoriesModuleInvokeInlinedFactoryOfDefaultClosure1x3 :
    Function2<Scope, ParametersHolder, GetCachedLineIdUseCase> {
    override fun invoke(
        _this: Scope,
        it: ParametersHolder,
    ): GetCachedLineIdUseCase {
        // The lookup has no qualifier, so the same default CartRepository binding also feeds the
        // other cart-based use cases built here.
        val repository: CartRepository = _this.get(null, null)
        return GetCachedLineIdUseCase(repository)
    }
}
