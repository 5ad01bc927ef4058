/*
 * Koin definition building EditAddressViewModel from seven dependencies, each fetched from the
 * scope by the type of the constructor parameter it fills.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.presentationmodule.cart.EditAddressViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CommerceModuleCommerceModuleClosure1x138 : (Scope, ParametersHolder) -> EditAddressViewModel {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): EditAddressViewModel {
        // savedStateHandle comes from the scope like the use cases do, so this definition only
        // works where the scope can provide a SavedStateHandle.
        return EditAddressViewModel(
            globalErrorHandler = scope.get(),
            getGeoCoderUseCase = scope.get(),
            getEditShippingAddressDetailsUseCase = scope.get(),
            saveSelectedShippingAddressUseCase = scope.get(),
            getEditShippingAddressAemContentUseCase = scope.get(),
            savedStateHandle = scope.get(),
            validateAddressUseCase = scope.get()
        )
    }
}
