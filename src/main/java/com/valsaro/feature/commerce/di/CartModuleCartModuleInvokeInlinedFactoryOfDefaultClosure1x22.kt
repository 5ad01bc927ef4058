/*
 * Assembles a GetCartReviewScreenContentUseCase from four use cases resolved out of the Koin
 * scope: cart, customer account, customer profile and shipping options.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetCartReviewScreenContentUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetCartUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetCustomerAccountUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetCustomerProfileUseCase
import com.valsaro.feature.commerce.domainmodule.checkout.usecase.GetShippingOptionsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CartModuleCartModuleInvokeInlinedFactoryOfDefaultClosure1x22 :
    Function2<Scope, ParametersHolder, GetCartReviewScreenContentUseCase> {

    override fun invoke(
        it: Scope,
        p: ParametersHolder
    ): GetCartReviewScreenContentUseCase {
        // The arguments resolve in the order written, and the last one expands into a chain:
        // CartModuleCartModuleInvokeInlinedFactoryOfDefaultClosure1x17 builds it from a
        // GetCachedCartIdUseCase and a CheckoutRepository.
        return GetCartReviewScreenContentUseCase(
            it.get<GetCartUseCase>(),
            it.get<GetCustomerAccountUseCase>(),
            it.get<GetCustomerProfileUseCase>(),
            it.get<GetShippingOptionsUseCase>(),
        )
    }
}
