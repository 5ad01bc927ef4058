/*
 * Supplies AddaLineViewModel to Koin from two scope lookups: the landing-screen content use case
 * and GlobalErrorHandler.
 */
package com.valsaro.feature.commerce.di

import androidx.lifecycle.ViewModel
import com.valsaro.core.common.error.GlobalErrorHandler
import com.valsaro.feature.commerce.domainmodule.landing.usecase.GetLandingScreenAemContentUseCase
import com.valsaro.feature.commerce.presentationmodule.landing.addaline.AddaLineViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Koin definition that builds AddaLineViewModel from scope dependencies
class CommerceModuleCommerceModuleInvokeInlinedViewModelOfDefaultClosure1x3 : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ViewModel {
        // GetLandingScreenAemContentUseCase is the same type that ChooseLineToUpgradeViewModel
        // receives, so both screens read landing content through whatever definition the scope
        // resolves for it.
        return AddaLineViewModel(
            getLandingScreenAemContentUseCase = scope.get<GetLandingScreenAemContentUseCase>(),
            globalErrorHandler = scope.get<GlobalErrorHandler>()
        )
    }
}
