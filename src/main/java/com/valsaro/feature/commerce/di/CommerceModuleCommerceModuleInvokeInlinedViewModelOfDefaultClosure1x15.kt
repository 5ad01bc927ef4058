/*
 * Builds the view model for the find-in-settings bottom sheet from a dependency scope, using the
 * same factory shape as the other definitions here.
 */
package com.valsaro.feature.commerce.di

import androidx.lifecycle.ViewModel
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.FindInSettingBottomSheetViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CommerceModuleCommerceModuleInvokeInlinedViewModelOfDefaultClosure1x15 :
    Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, holder: ParametersHolder): ViewModel {
        // Only two lookups are made, the content use case and the global error handler, so a
        // missing binding for either one stops this sheet's view model from being built.
        return FindInSettingBottomSheetViewModel(
            findInSettingBottomSheetAemContentUseCase = scope.get(),
            globalErrorHandler = scope.get(),
        )
    }
}
