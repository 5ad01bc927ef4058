/*
 * Collects add-to-cart results for IMEIValidationViewModel. An error goes to handleError with a
 * block that calls addToCartCall. A success marks the view model ready to navigate to the rate
 * plan, stores the cart and line ids in _uiState with isLoading cleared, and then reports the cart
 * to analytics.
 */
package com.valsaro.feature.commerce.presentationmodule.aal

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.logger.TmoLog
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.cart.model.Cart
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class IMEIValidationViewModelAddToCartCallClosure2x1(
    private val viewModel: IMEIValidationViewModel
) : FlowCollector<DataResult<Cart, ApiError>> {

    override suspend fun emit(value: DataResult<Cart, ApiError>) {
        handleAddToCartResult(value)
    }

    suspend fun handleAddToCartResult(dataResult: DataResult<Cart, ApiError>) {
        when (dataResult) {
            is DataResult.Error -> viewModel.handleError(dataResult) { viewModel.addToCartCall() }
            is DataResult.Success -> {
                TmoLog.d("amk", "We got CatID:" + dataResult.data + " after adding item into cart.")
                viewModel.readyToNavigateToRatePlan = true
                // lineId comes from the first cart line and falls back to "" when lines is null or
                // empty or that line's id is null.
                viewModel._uiState.update { state -> state.copy(isLoading = false, cartId = dataResult.data.cartId, lineId = dataResult.data.lines?.firstOrNull()?.id ?: "") }
                viewModel.onAddToCartAnalyticsEvent(dataResult.data)
            }
        }
    }
}
