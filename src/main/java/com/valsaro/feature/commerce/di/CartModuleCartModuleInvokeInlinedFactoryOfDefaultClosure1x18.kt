/*
 * Builds a GetSelectedShippingOption from a CheckoutRepository and a
 * GetProfileAddressByTypeUseCase resolved through the Koin scope.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetProfileAddressByTypeUseCase
import com.valsaro.feature.commerce.domainmodule.checkout.repository.CheckoutRepository
import com.valsaro.feature.commerce.domainmodule.checkout.usecase.GetSelectedShippingOption
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CartModuleCartModuleInvokeInlinedFactoryOfDefaultClosure1x18 : Function2<Scope, ParametersHolder, GetSelectedShippingOption> {

    override fun invoke(
        it: Scope,
        p: ParametersHolder
    ): GetSelectedShippingOption {
        // CartModuleCartModuleInvokeInlinedFactoryOfDefaultClosure1x24 can build the second
        // argument from a ProfileRepository and a GetCustomerProfileUseCase, so resolving it may
        // pull those in too.
        return GetSelectedShippingOption(
            it.get<CheckoutRepository>(),
            it.get<GetProfileAddressByTypeUseCase>()
        )
    }
}
