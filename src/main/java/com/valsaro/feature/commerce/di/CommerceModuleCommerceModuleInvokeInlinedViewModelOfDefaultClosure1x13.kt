/*
 * Builds the web-link view model for order confirmation. Its only dependency, a saved state
 * handle, is resolved from the scope by type each time the function is invoked.
 */
package com.valsaro.feature.commerce.di

import androidx.lifecycle.ViewModel
import com.valsaro.feature.commerce.presentationmodule.checkout.OrderConfirmationWebLinkViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CommerceModuleCommerceModuleInvokeInlinedViewModelOfDefaultClosure1x13 :
    Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, holder: ParametersHolder): ViewModel {
        return OrderConfirmationWebLinkViewModel(
            savedStateHandle = scope.get(),
        )
    }
}
