/*
 * Resolves CommerceGlobalRepository from the Koin scope and returns a new
 * SaveEditShippingAddressDetailsUseCase built on it, typed as Any, each time invoke runs.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.cart.usecase.SaveEditShippingAddressDetailsUseCase
import com.valsaro.feature.commerce.domainmodule.repository.CommerceGlobalRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CartModuleCartModuleInvokeInlinedFactoryOfDefaultClosure1x42 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // This depends on the repository, unlike the neighbouring content factories that use
        // GetAemCommerceContentUseCase.
        val commerceGlobalRepository = scope.get<CommerceGlobalRepository>()
        return SaveEditShippingAddressDetailsUseCase(commerceGlobalRepository)
    }
}
