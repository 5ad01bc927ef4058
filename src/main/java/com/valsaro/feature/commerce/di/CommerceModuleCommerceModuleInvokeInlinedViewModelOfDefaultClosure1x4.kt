/*
 * Supplies LandingWebViewModel to Koin, giving it only a SavedStateHandle resolved from the scope
 * passed to invoke.
 */
package com.valsaro.feature.commerce.di

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.valsaro.feature.commerce.presentationmodule.landing.LandingWebViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Koin definition that builds LandingWebViewModel from scope dependencies
class CommerceModuleCommerceModuleInvokeInlinedViewModelOfDefaultClosure1x4 : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ViewModel {
        // No use cases are injected. If the scope cannot resolve a SavedStateHandle, scope.get
        // throws and no ViewModel is built.
        return LandingWebViewModel(
            savedStateHandle = scope.get<SavedStateHandle>()
        )
    }
}
