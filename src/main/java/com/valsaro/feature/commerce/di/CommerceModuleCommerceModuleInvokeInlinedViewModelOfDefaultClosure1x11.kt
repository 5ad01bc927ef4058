/*
 * Builds the place-order view model from a dependency scope in the same Koin-style factory shape,
 * constructing a new instance on every invocation.
 */
package com.valsaro.feature.commerce.di

import androidx.lifecycle.ViewModel
import com.valsaro.feature.commerce.presentationmodule.checkout.placeorder.PlaceOrderViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CommerceModuleCommerceModuleInvokeInlinedViewModelOfDefaultClosure1x11 :
    Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, holder: ParametersHolder): ViewModel {
        // All fourteen dependencies come from the scope, including the saved state handle, and
        // each is typed by the constructor parameter it fills. Named arguments are evaluated in
        // the order written, so a failed lookup stops at the first unbound type.
        return PlaceOrderViewModel(
            updateAuditRecordsUseCase = scope.get(),
            updateCustomerProfileUseCase = scope.get(),
            getPaymentCardMetadataUseCase = scope.get(),
            globalErrorHandler = scope.get(),
            savedStateHandle = scope.get(),
            getPlaceOrderScreenAemContentUseCase = scope.get(),
            getCachedIsEipOrderUseCase = scope.get(),
            placeOrderUseCase = scope.get(),
            placeOrderAnalyticsParamUseCase = scope.get(),
            analyticsCommonParamsUseCase = scope.get(),
            cartAnalyticsParamsUseCase = scope.get(),
            getSelectedStoreUseCase = scope.get(),
            validateAddressUseCase = scope.get(),
            getSelectedCartStateUseCase = scope.get()
        )
    }
}
