/*
 * Constructs an AddressValidationRepositoryImpl whose only dependency is the
 * ValidateAddressApiService taken from the Koin scope.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.datamodule.checkout.remote.rest.ValidateAddressApiService
import com.valsaro.feature.commerce.datamodule.checkout.repository.AddressValidationRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CommerceModuleCommerceModuleInvokeInlinedSingleOfClosure1x3 : Function2<Scope, ParametersHolder, AddressValidationRepositoryImpl> {
    /**
     * The returned type is the concrete class. A missing service definition makes the get call
     * throw before the constructor runs.
     */
    override fun invoke(
        single: Scope,
        params: ParametersHolder
    ): AddressValidationRepositoryImpl = AddressValidationRepositoryImpl(
        single.get<ValidateAddressApiService>()
    )
}
