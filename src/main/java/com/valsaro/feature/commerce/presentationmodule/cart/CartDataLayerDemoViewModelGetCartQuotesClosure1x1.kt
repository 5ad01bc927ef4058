/*
 * Collects cart quote results. An error is passed to the view model's error updater with a retry
 * that reruns getCartQuotes. A success only logs the quote's shipping options and tax.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import android.util.Log

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.cart.model.quote.CartQuote

import kotlinx.coroutines.flow.FlowCollector

class CartDataLayerDemoViewModelGetCartQuotesClosure1x1(
    private val viewModel: CartDataLayerDemoViewModel
) : FlowCollector<DataResult<CartQuote, ApiError>> {

    override suspend fun emit(value: DataResult<CartQuote, ApiError>) =
        handleResult(value)

    private suspend fun handleResult(
        result: DataResult<CartQuote, ApiError>
    ) {
        if (result is DataResult.Error) {
            viewModel.updateStateWithError(result, CartDataLayerDemoViewModelGetCartQuotesRetry(viewModel))
        }
        // Success writes nothing to _uiState, so the state gains no quote data from this
        // collector.
        if (result is DataResult.Success) {
            Log.d("jqd", "quotes - shipping options ${result.data.shippingOptions}")
            Log.d("jqd", "quotes - tax ${result.data.pricing.tax}")
        }
    }
}
