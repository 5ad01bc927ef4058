/*
 * Builds the RatePlanViewModel from nine dependencies looked up in the Koin scope. They include a
 * SavedStateHandle, the eligible-plan and add-plan-to-cart use cases, rate-plan screen content,
 * both the RPC and IMEI analytics managers, CommerceAnalytics and a global error handler. The
 * result is returned typed as ViewModel.
 */
package com.valsaro.feature.commerce.di

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.valsaro.core.common.error.GlobalErrorHandler
import com.valsaro.feature.commerce.domainmodule.aal.usecase.GetEligiblePlanUseCase
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetRatePlanScreenAemContentUseCase
import com.valsaro.feature.commerce.domainmodule.analytics.CommerceAnalytics
import com.valsaro.feature.commerce.domainmodule.analytics.aal.IMEIAnalyticsEventsManager
import com.valsaro.feature.commerce.domainmodule.analytics.aal.RPCAnalyticsEventsManager
import com.valsaro.feature.commerce.domainmodule.analytics.usecase.AnalyticsCommonParamsUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.AddPlanToCartUseCase
import com.valsaro.feature.commerce.presentationmodule.aal.rpc.RatePlanViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AalModuleAalModuleInvokeInlinedViewModelOfDefaultClosure1x2 : (Scope, ParametersHolder) -> ViewModel {
    /**
     * The SavedStateHandle is fetched with the same scope lookup as every other argument, so it
     * must be resolvable in the scope passed in. All lookups run in the order written, and the
     * first failure throws before the view model is constructed.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel =
        RatePlanViewModel(
            savedStateHandle = scope.get<SavedStateHandle>(),
            addPlanUseCase = scope.get<AddPlanToCartUseCase>(),
            getEligiblePlanUseCase = scope.get<GetEligiblePlanUseCase>(),
            getRatePlanScreenAemContentUseCase = scope.get<GetRatePlanScreenAemContentUseCase>(),
            analyticsCommonParamsUseCase = scope.get<AnalyticsCommonParamsUseCase>(),
            rpcAnalyticsEventsManager = scope.get<RPCAnalyticsEventsManager>(),
            IMEIAnalyticsEventsManager = scope.get<IMEIAnalyticsEventsManager>(),
            globalErrorHandler = scope.get<GlobalErrorHandler>(),
            commerceAnalytics = scope.get<CommerceAnalytics>(),
        )
}
