/*
 * Assembles a PlaceOrderUseCase for Koin from seven collaborators resolved out of the scope by
 * type. They cover fingerprint, customer profile, payment, order, card metadata, billing address
 * and cached cart id. The ParametersHolder is ignored.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetCachedCartIdUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetCustomerProfileUseCase
import com.valsaro.feature.commerce.domainmodule.checkout.usecase.GetFingerPrintUseCase
import com.valsaro.feature.commerce.domainmodule.checkout.usecase.MakeOrderUseCase
import com.valsaro.feature.commerce.domainmodule.checkout.usecase.MakePaymentUseCase
import com.valsaro.feature.commerce.domainmodule.checkout.usecase.PlaceOrderUseCase
import com.valsaro.feature.commerce.domainmodule.usecases.GetPaymentBillingAddressUseCase
import com.valsaro.feature.commerce.domainmodule.usecases.GetPaymentCardMetadataUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CommerceModuleCommerceModuleInvokeInlinedSingleOfDefaultClosure1x9 : (Scope, ParametersHolder) -> PlaceOrderUseCase {
    /**
     * Arguments are positional, so the get calls must stay in the constructor's parameter order.
     * GetFingerPrintUseCase is the type the 1x8 closure builds. The first failed lookup throws
     * before the remaining lookups run.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = PlaceOrderUseCase(
        scope.get<GetFingerPrintUseCase>(),
        scope.get<GetCustomerProfileUseCase>(),
        scope.get<MakePaymentUseCase>(),
        scope.get<MakeOrderUseCase>(),
        scope.get<GetPaymentCardMetadataUseCase>(),
        scope.get<GetPaymentBillingAddressUseCase>(),
        scope.get<GetCachedCartIdUseCase>()
    )
}
