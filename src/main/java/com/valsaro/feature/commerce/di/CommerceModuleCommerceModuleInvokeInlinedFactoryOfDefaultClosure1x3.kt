/*
 * Builds an UpdateShippingAddressesUseCase for Koin by pulling a GetCachedLineIdUseCase and a
 * ProfileRepository from the scope.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.cart.repository.ProfileRepository
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetCachedLineIdUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.UpdateShippingAddressesUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x3 : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any? {
        // Arguments follow constructor order: the cached line id use case is resolved first, then
        // ProfileRepository, and if either lookup throws nothing is built.
        return UpdateShippingAddressesUseCase(scope.get<GetCachedLineIdUseCase>(), scope.get<ProfileRepository>())
    }
}
