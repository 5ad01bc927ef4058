/*
 * Supplies Koin with a new GetPaymentBillingAddressUseCase composed from a
 * GetProfileAddressByTypeUseCase and a GetPaymentCardMetadataUseCase, both resolved from the given
 * scope.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetProfileAddressByTypeUseCase
import com.valsaro.feature.commerce.domainmodule.usecases.GetPaymentBillingAddressUseCase
import com.valsaro.feature.commerce.domainmodule.usecases.GetPaymentCardMetadataUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x44 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(factory: Scope, parameters: ParametersHolder): Any {
        // The profile-address lookup runs first, so if it throws, the card-metadata use case is
        // never resolved.
        val getProfileAddressByTypeUseCase = factory.get<GetProfileAddressByTypeUseCase>(GetProfileAddressByTypeUseCase::class, null, null)
        val getPaymentCardMetadataUseCase = factory.get<GetPaymentCardMetadataUseCase>(GetPaymentCardMetadataUseCase::class, null, null)
        return GetPaymentBillingAddressUseCase(getProfileAddressByTypeUseCase, getPaymentCardMetadataUseCase)
    }
}
