/*
 * Creates a GetCachedCartIdUseCase whose single dependency, a CartRepository, comes from the Koin
 * scope passed in.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.cart.repository.CartRepository
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetCachedCartIdUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CartModuleCartModuleInvokeInlinedFactoryOfDefaultClosure1x14 : Function2<Scope, ParametersHolder, GetCachedCartIdUseCase> {

    override fun invoke(
        it: Scope,
        p: ParametersHolder
    ): GetCachedCartIdUseCase {
        // If the scope has no CartRepository definition, get throws and no use case is returned.
        return GetCachedCartIdUseCase(
            it.get<CartRepository>()
        )
    }
}
