/*
 * Builds a LandingViewModel for Koin. As a (Scope, ParametersHolder) -> ViewModel function, each
 * call resolves the landing content use case, the landing analytics use case and the global error
 * handler from the given scope.
 */
package com.valsaro.feature.commerce.di

import androidx.lifecycle.ViewModel

import com.valsaro.core.common.error.GlobalErrorHandler
import com.valsaro.feature.commerce.domainmodule.landing.usecase.GetLandingScreenAemContentUseCase
import com.valsaro.feature.commerce.domainmodule.landing.usecase.LandingAnalyticsEventsUseCase
import com.valsaro.feature.commerce.presentationmodule.landing.LandingViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CommerceModuleCommerceModuleInvokeInlinedViewModelOfDefaultClosure1x5 :
    (Scope, ParametersHolder) -> ViewModel {

    /**
     * Each call creates a new view model. Lookups are by type only, so a type with no binding
     * makes Koin's get throw.
     */
    override fun invoke(koinScope: Scope, koinParams: ParametersHolder): ViewModel {
        return LandingViewModel(
            koinScope.get<GetLandingScreenAemContentUseCase>(),
            koinScope.get<LandingAnalyticsEventsUseCase>(),
            koinScope.get<GlobalErrorHandler>()
        )
    }
}
