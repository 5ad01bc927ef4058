/*
 * Creates a GetProfileAddressByTypeUseCase from a ProfileRepository and a
 * GetCustomerProfileUseCase obtained through the Koin scope.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.cart.repository.ProfileRepository
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetCustomerProfileUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetProfileAddressByTypeUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CartModuleCartModuleInvokeInlinedFactoryOfDefaultClosure1x24 : Function2<Scope, ParametersHolder, GetProfileAddressByTypeUseCase> {

    override fun invoke(
        it: Scope,
        p: ParametersHolder
    ): GetProfileAddressByTypeUseCase {
        // GetSelectedShippingOption takes this use case, and ProfileRepository is shared with the
        // profile-update factory, so both paths rely on that one definition.
        return GetProfileAddressByTypeUseCase(
            it.get<ProfileRepository>(),
            it.get<GetCustomerProfileUseCase>()
        )
    }
}
