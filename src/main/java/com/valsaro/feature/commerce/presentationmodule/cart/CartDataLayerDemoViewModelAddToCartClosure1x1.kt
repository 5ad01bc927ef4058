/*
 * Collects add-to-cart results from a flow into the view model's shared UI state. An error goes to
 * the view model's error updater with a retry that reruns addToCart.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import android.util.Log

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.cart.model.Cart

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

// Collectors
class CartDataLayerDemoViewModelAddToCartClosure1x1(
    private val viewModel: CartDataLayerDemoViewModel
) : FlowCollector<DataResult<Cart, ApiError>> {

    override suspend fun emit(value: DataResult<Cart, ApiError>) =
        handleResult(value)

    private suspend fun handleResult(
        result: DataResult<Cart, ApiError>
    ) {
        if (result is DataResult.Error) {
            viewModel.updateStateWithError(result, CartDataLayerDemoViewModelAddToCartRetry(viewModel))
        }
        if (result is DataResult.Success) {
            Log.d("jqd", "We added to Cat")
            // Clearing error on success keeps an earlier failure from lingering in the state after
            // a later add succeeds.
            viewModel._uiState.update { it.copy(error = null, resultMessage = "got cart") }
        }
    }
}
