/*
 * Koin definition that assembles VerifyShippingAddressViewModel from eleven scope-resolved
 * dependencies: a strings model, readers for the selected shipping, billing and E911 addresses,
 * updaters for shipping and PPU/E911 addresses, address validation, analytics parameters and
 * saving edited shipping details, plus error handling and saved state. The object holds no state
 * of its own; each invoke performs a new round of lookups and constructs a new view model.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.core.common.error.GlobalErrorHandler
import com.valsaro.feature.commerce.domainmodule.analytics.usecase.AnalyticsCommonParamsUseCase
import com.valsaro.feature.commerce.domainmodule.cart.model.VerifyShippingAddressStrings
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetSelectedBillingAddressUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetSelectedE911AddressUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetSelectedShippingAddressUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.SaveEditShippingAddressDetailsUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.UpdatePPUAndE911AddressesUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.UpdateShippingAddressesUseCase
import com.valsaro.feature.commerce.domainmodule.checkout.usecase.ValidateAddressUseCase
import com.valsaro.feature.commerce.presentationmodule.cart.VerifyShippingAddressViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Implementing Koin's (Scope, ParametersHolder) -> T shape lets this object be passed wherever a
 * definition lambda is expected.
 */
object CommerceModuleCommerceModuleClosure1x139 : (Scope, ParametersHolder) -> VerifyShippingAddressViewModel {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): VerifyShippingAddressViewModel {
        // Most lookups name their type explicitly, which only makes the request visible;
        // savedStateHandle relies on inference from the parameter type, and both forms resolve the
        // same way.
        return VerifyShippingAddressViewModel(
            verifyShippingAddressStrings = scope.get<VerifyShippingAddressStrings>(),
            getSelectedShippingAddressUseCase = scope.get<GetSelectedShippingAddressUseCase>(),
            globalErrorHandler = scope.get<GlobalErrorHandler>(),
            updateShippingAddressesUseCase = scope.get<UpdateShippingAddressesUseCase>(),
            savedStateHandle = scope.get(),
            getSelectedBillingAddressUseCase = scope.get<GetSelectedBillingAddressUseCase>(),
            getSelectedE911AddressUseCase = scope.get<GetSelectedE911AddressUseCase>(),
            updatePPUAndE911AddressesUseCase = scope.get<UpdatePPUAndE911AddressesUseCase>(),
            validateAddressUseCase = scope.get<ValidateAddressUseCase>(),
            analyticsCommonParamsUseCase = scope.get<AnalyticsCommonParamsUseCase>(),
            saveEditShippingAddressDetailsUseCase = scope.get<SaveEditShippingAddressDetailsUseCase>()
        )
    }
}
