/*
 * Builds an UpdateCustomerProfileUseCase from a ProfileRepository and a GetCommerceTokenUseCase
 * taken from the Koin scope it receives; its scope-and-parameters shape matches a Koin definition
 * lambda.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.cart.repository.ProfileRepository
import com.valsaro.feature.commerce.domainmodule.cart.usecase.UpdateCustomerProfileUseCase
import com.valsaro.feature.commerce.domainmodule.oauth.usecase.GetCommerceTokenUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CartModuleCartModuleInvokeInlinedFactoryOfDefaultClosure1x13 : Function2<Scope, ParametersHolder, UpdateCustomerProfileUseCase> {

    override fun invoke(
        it: Scope,
        p: ParametersHolder
    ): UpdateCustomerProfileUseCase {
        // Kotlin evaluates the arguments left to right, so if the repository cannot be resolved,
        // Koin throws before the token use case is looked up.
        return UpdateCustomerProfileUseCase(
            it.get<ProfileRepository>(),
            it.get<GetCommerceTokenUseCase>(),
        )
    }
}
