/*
 * Koin factory that creates GetCartQuotesUseCase from a GetCachedCartIdUseCase and a
 * CartRepository resolved from the scope. Its parameters are ignored, and both dependencies must
 * have definitions or get throws.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.cart.repository.CartRepository
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetCachedCartIdUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetCartQuotesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CartModuleCartModuleInvokeInlinedFactoryOfDefaultClosure1x10 :
    Function2<Scope, ParametersHolder, GetCartQuotesUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetCartQuotesUseCase =
        GetCartQuotesUseCase(
            scope.get<GetCachedCartIdUseCase>(),
            scope.get<CartRepository>()
        )
}
