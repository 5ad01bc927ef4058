/*
 * Koin definition that constructs AddressesViewModel by pulling each of its twelve constructor
 * dependencies from the calling scope, so the view model never locates its own collaborators.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.presentationmodule.cart.AddressesViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CommerceModuleCommerceModuleClosure1x137 : (Scope, ParametersHolder) -> AddressesViewModel {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AddressesViewModel {
        // Each scope.get() infers its requested type from the constructor parameter it fills, and
        // the arguments resolve top to bottom; if any one lacks a registered definition,
        // construction fails before the view model exists.
        return AddressesViewModel(
            savedStateHandle = scope.get(),
            getGeoCoderUseCase = scope.get(),
            getCustomerProfileUseCase = scope.get(),
            addAddressAnalyticsUseCase = scope.get(),
            globalErrorHandler = scope.get(),
            cartAnalyticsParamsUseCase = scope.get(),
            getAddressesScreenAemContentUseCase = scope.get(),
            getProfileAddressByTypeUseCase = scope.get(),
            saveSelectedShippingAddressUseCase = scope.get(),
            saveSelectedBillingAddressUseCase = scope.get(),
            saveSelectedE911AddressUseCase = scope.get(),
            validateAddressUseCase = scope.get()
        )
    }
}
