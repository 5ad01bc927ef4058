/*
 * Builds the order-confirmation view model from a dependency scope, using the same Function2 shape
 * as the other definitions in this package.
 */
package com.valsaro.feature.commerce.di

import androidx.lifecycle.ViewModel
import com.valsaro.feature.commerce.presentationmodule.checkout.OrderConfirmationViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CommerceModuleCommerceModuleInvokeInlinedViewModelOfDefaultClosure1x12 :
    Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, holder: ParametersHolder): ViewModel {
        // All nine dependencies are looked up by type. The store and analytics use cases here have
        // the same types the place-order view model requests, so each is resolved through the same
        // binding for both screens.
        return OrderConfirmationViewModel(
            savedStateHandle = scope.get(),
            globalErrorHandler = scope.get(),
            getOrderConfirmationAemContentUseCase = scope.get(),
            getSelectedStoreUseCase = scope.get(),
            orderConfirmationAnalyticsParamsUseCase = scope.get(),
            cartAnalyticsParamsUseCase = scope.get(),
            getSelectedProtectionPlanUseCase = scope.get(),
            analyticsCommonParamsUseCase = scope.get(),
            getPortInDetailsUseCase = scope.get(),
        )
    }
}
