/*
 * Builds GetCachedSelectedProductIDUseCase over the CartRepository resolved from the Koin scope.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.accessories.usecase.GetCachedSelectedProductIDUseCase
import com.valsaro.feature.commerce.domainmodule.cart.repository.CartRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AccessoriesModuleAccessoriesModuleInvokeInlinedFactoryOfDefaultClosure1x4 :
    Function2<Scope, ParametersHolder, GetCachedSelectedProductIDUseCase> {
    override fun invoke(
        _this: Scope,
        it: ParametersHolder,
    ): GetCachedSelectedProductIDUseCase {
        // Although this use case sits in the accessories package, it is built on CartRepository,
        // and GetAccessoriesUseCase receives it as its first argument.
        val repository: CartRepository = _this.get(null, null)
        return GetCachedSelectedProductIDUseCase(repository)
    }
}
