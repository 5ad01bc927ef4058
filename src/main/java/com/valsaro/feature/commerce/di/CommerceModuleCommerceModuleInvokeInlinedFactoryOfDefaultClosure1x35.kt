/*
 * Builds a ValidateAddressUseCase for Koin by resolving an AddressValidationRepository from the
 * scope.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.checkout.repository.AddressValidationRepository
import com.valsaro.feature.commerce.domainmodule.checkout.usecase.ValidateAddressUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x35 : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any? {
        // Resolution happens inside invoke, so a missing AddressValidationRepository definition
        // surfaces as an exception only when this use case is first requested.
        return ValidateAddressUseCase(scope.get<AddressValidationRepository>())
    }
}
