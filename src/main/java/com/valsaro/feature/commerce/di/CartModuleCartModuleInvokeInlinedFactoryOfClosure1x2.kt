/*
 * Koin factory that ignores its parameters and creates an AddProductToCartUseCaseImpl from the
 * scope's CartRepository and GetMsisdnUseCase. Each invocation resolves both again, so it shares
 * whatever lifetime those definitions have.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.core.common.customer.GetMsisdnUseCase
import com.valsaro.feature.commerce.domainmodule.cart.repository.CartRepository
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.AddProductToCartUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CartModuleCartModuleInvokeInlinedFactoryOfClosure1x2 :
    Function2<Scope, ParametersHolder, AddProductToCartUseCaseImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AddProductToCartUseCaseImpl =
        AddProductToCartUseCaseImpl(
            scope.get<CartRepository>(),
            scope.get<GetMsisdnUseCase>()
        )
}
