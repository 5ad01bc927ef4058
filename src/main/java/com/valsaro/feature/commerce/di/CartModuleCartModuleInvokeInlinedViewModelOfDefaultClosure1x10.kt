/*
 * Builds the EstimatedTaxBottomSheetViewModel by resolving the estimated-tax content use case and
 * the global error handler from the given scope, and returns it typed as ViewModel.
 */
package com.valsaro.feature.commerce.di

import androidx.lifecycle.ViewModel

import com.valsaro.core.common.error.GlobalErrorHandler
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetEstimatedTaxContentUseCase
import com.valsaro.feature.commerce.presentationmodule.cart.bottomsheet.EstimatedTaxBottomSheetViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CartModuleCartModuleInvokeInlinedViewModelOfDefaultClosure1x10 :
    Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        // The parameter name mentions Aem content, but it is filled with
        // GetEstimatedTaxContentUseCase. Both lookups must succeed before the constructor runs.
        return EstimatedTaxBottomSheetViewModel(
            getEstimatedTaxAemContentUseCase = scope.get<GetEstimatedTaxContentUseCase>(),
            globalErrorHandler = scope.get<GlobalErrorHandler>()
        )
    }
}
