/*
 * Supplies HowTradeInWorksViewModel to Koin by resolving its error handler, content use case,
 * trade-in analytics parameters and a SavedStateHandle from the scope passed to invoke.
 */
package com.valsaro.feature.commerce.di

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.valsaro.core.common.error.GlobalErrorHandler
import com.valsaro.feature.commerce.domainmodule.aem.usecase.HowTradeInWorksAemContentUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.TradeInAnalyticsParamsUseCase
import com.valsaro.feature.commerce.presentationmodule.tradein.howTradeinWorksNavigation.HowTradeInWorksViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Koin definition that builds HowTradeInWorksViewModel from scope dependencies
class CommerceModuleCommerceModuleInvokeInlinedViewModelOfDefaultClosure1x19 : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ViewModel {
        // The SavedStateHandle is fetched last, after the three use-case lookups, and like them it
        // must be resolvable from this scope. Any failed lookup throws and stops construction.
        return HowTradeInWorksViewModel(
            globalErrorHandler = scope.get<GlobalErrorHandler>(),
            howTradeInWorksAemContentUseCase = scope.get<HowTradeInWorksAemContentUseCase>(),
            tradeInAnalyticsParamsUseCase = scope.get<TradeInAnalyticsParamsUseCase>(),
            savedStateHandle = scope.get<SavedStateHandle>()
        )
    }
}
