/*
 * Builds the StorePickUpViewModel by resolving four dependencies from the given scope: the
 * shipping options use case, the global error handler, the store analytics events manager and the
 * cart review content use case.
 */
package com.valsaro.feature.commerce.di

import androidx.lifecycle.ViewModel

import com.valsaro.core.common.error.GlobalErrorHandler
import com.valsaro.feature.commerce.domainmodule.analytics.aal.StoreAnalyticsEventsManager
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetCartReviewContentUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetShippingOptionsUseCase
import com.valsaro.feature.commerce.presentationmodule.cart.StorePickUpViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CartModuleCartModuleInvokeInlinedViewModelOfDefaultClosure1x12 : Function2<Scope, ParametersHolder, ViewModel> {

    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        // GetShippingOptionsUseCase here is the cart-package type, not the checkout-package one
        // used for CartDataLayerDemoViewModel. Both need their own definition in the scope. The
        // analytics manager type is StoreAnalyticsEventsManager, while its parameter is spelled
        // storeAnalyticsEventManager.
        return StorePickUpViewModel(
            getShippingOptionsUseCase = scope.get<GetShippingOptionsUseCase>(),
            globalErrorHandler = scope.get<GlobalErrorHandler>(),
            storeAnalyticsEventManager = scope.get<StoreAnalyticsEventsManager>(),
            getCartReviewContentUseCase = scope.get<GetCartReviewContentUseCase>()
        )
    }
}
