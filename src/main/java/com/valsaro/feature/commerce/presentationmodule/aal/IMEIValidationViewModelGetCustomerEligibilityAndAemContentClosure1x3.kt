/*
 * Provides a suspend function over a ShopEligibility collector and an optional Throwable that
 * resets isLoading in the view model's _uiState.
 */
package com.valsaro.feature.commerce.presentationmodule.aal

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.shopeligibility.model.ShopEligibility
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

// Clears the loading flag when the eligibility flow fails.
internal class IMEIValidationViewModelGetCustomerEligibilityAndAemContentClosure1x3(
    private val viewModel: IMEIValidationViewModel
) : suspend (FlowCollector<DataResult<ShopEligibility, ApiError>>, Throwable?) -> Unit {
    /**
     * Neither collector nor t is read, so a null cause clears isLoading exactly as a real failure
     * does.
     */
    override suspend operator fun invoke(collector: FlowCollector<DataResult<ShopEligibility, ApiError>>, t: Throwable?) {
        viewModel._uiState.update { it.copy(isLoading = false) }
    }
}
