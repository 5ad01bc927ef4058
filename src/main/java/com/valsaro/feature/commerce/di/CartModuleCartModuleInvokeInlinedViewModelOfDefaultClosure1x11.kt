/*
 * Builds the PurchaseSummaryViewModel as a (Scope, ParametersHolder) -> ViewModel function. It
 * resolves three dependencies from the scope: the purchase-summary content use case, the global
 * error handler and the common analytics parameters use case.
 */
package com.valsaro.feature.commerce.di

import androidx.lifecycle.ViewModel

import com.valsaro.core.common.error.GlobalErrorHandler
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetPurchaseSummaryAemContentUseCase
import com.valsaro.feature.commerce.domainmodule.analytics.usecase.AnalyticsCommonParamsUseCase
import com.valsaro.feature.commerce.presentationmodule.cart.PurchaseSummaryViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CartModuleCartModuleInvokeInlinedViewModelOfDefaultClosure1x11 : Function2<Scope, ParametersHolder, ViewModel> {

    /**
     * A new instance is built on every call. If any of the three types has no definition in the
     * scope, scope.get throws before the constructor is reached.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        return PurchaseSummaryViewModel(
            getPurchaseSummaryAemContentUseCase = scope.get<GetPurchaseSummaryAemContentUseCase>(),
            globalErrorHandler = scope.get<GlobalErrorHandler>(),
            analyticsCommonParamsUseCase = scope.get<AnalyticsCommonParamsUseCase>()
        )
    }
}
