/*
 * Builds the view model behind the model and storage bottom sheet, resolving its three
 * dependencies from the scope.
 */
package com.valsaro.feature.commerce.di

import androidx.lifecycle.ViewModel
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.ModelStorageBottomSheetViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CommerceModuleCommerceModuleInvokeInlinedViewModelOfDefaultClosure1x14 :
    Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, holder: ParametersHolder): ViewModel {
        // The trendInParamsUseCase argument is resolved like the others, by the declared type of
        // the constructor parameter rather than by its name.
        return ModelStorageBottomSheetViewModel(
            getModelStorageBottomSheetAemContentUseCase = scope.get(),
            globalErrorHandler = scope.get(),
            trendInParamsUseCase = scope.get(),
        )
    }
}
