/*
 * Builds the IMEIValidationViewModel by resolving all thirteen of its constructor dependencies
 * from the Koin scope. Among them are the device compatibility and port-in validation use cases,
 * cart and product-detail use cases, several screen-content use cases, the IMEI analytics manager
 * and a global error handler. The returned instance is typed as ViewModel, so callers see only
 * that supertype.
 */
package com.valsaro.feature.commerce.di

import androidx.lifecycle.ViewModel
import com.valsaro.core.common.error.GlobalErrorHandler
import com.valsaro.feature.commerce.domainmodule.aal.usecase.GetDeviceCompatibilityUseCase
import com.valsaro.feature.commerce.domainmodule.aal.usecase.SavePortInDetailsUseCase
import com.valsaro.feature.commerce.domainmodule.aem.usecase.AALEligibleErrorUseCase
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetImeiValidationScreenAemContentUseCase
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetRatePlanScreenAemContentUseCase
import com.valsaro.feature.commerce.domainmodule.analytics.aal.IMEIAnalyticsEventsManager
import com.valsaro.feature.commerce.domainmodule.analytics.usecase.AnalyticsCommonParamsUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.AddToCartNewLineUseCase
import com.valsaro.feature.commerce.domainmodule.portin.usecase.ValidatePortInUseCase
import com.valsaro.feature.commerce.domainmodule.repository.CommerceGlobalRepository
import com.valsaro.feature.commerce.domainmodule.shopeligibility.usecase.GetCustomerShopEligibilityUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetProductDetailsUseCase
import com.valsaro.feature.commerce.presentationmodule.aal.IMEIValidationViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AalModuleAalModuleInvokeInlinedViewModelOfDefaultClosure1x1 : (Scope, ParametersHolder) -> ViewModel {
    /**
     * Kotlin evaluates these named arguments in the order written, so the lookups run from the
     * shop-eligibility use case down to the save-port-in use case. If any lookup fails it throws,
     * no view model is created, and the lookups after it never run. Some parameter names differ
     * from the types they receive: getImeiUseCase gets a GetDeviceCompatibilityUseCase, and
     * getAALEligibleErrorAemContentUseCase gets an AALEligibleErrorUseCase. When changing a
     * dependency, match the type passed in, not the parameter name.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel =
        IMEIValidationViewModel(
            getCustomerShopEligibilityUseCase = scope.get<GetCustomerShopEligibilityUseCase>(),
            getImeiUseCase = scope.get<GetDeviceCompatibilityUseCase>(),
            addToCartUseCase = scope.get<AddToCartNewLineUseCase>(),
            getProductDetailsUseCase = scope.get<GetProductDetailsUseCase>(),
            globalErrorHandler = scope.get<GlobalErrorHandler>(),
            getImeiValidationScreenAemContentUseCase = scope.get<GetImeiValidationScreenAemContentUseCase>(),
            getRatePlanScreenAemContentUseCase = scope.get<GetRatePlanScreenAemContentUseCase>(),
            getAALEligibleErrorAemContentUseCase = scope.get<AALEligibleErrorUseCase>(),
            validatePortInUseCase = scope.get<ValidatePortInUseCase>(),
            IMEIAnalyticsEventsManager = scope.get<IMEIAnalyticsEventsManager>(),
            analyticsCommonParamsUseCase = scope.get<AnalyticsCommonParamsUseCase>(),
            commerceGlobalRepository = scope.get<CommerceGlobalRepository>(),
            savePortInDetailsUseCase = scope.get<SavePortInDetailsUseCase>(),
        )
}
