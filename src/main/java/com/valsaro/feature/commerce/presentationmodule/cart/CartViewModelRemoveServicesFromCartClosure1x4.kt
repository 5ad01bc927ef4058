/*
 * Collects each result of the remove-services chain and routes it. A success pair goes to
 * RemoveServicesSuccessAction. An error goes to the view model's globalErrorHandler along with a
 * retry callback that reissues the removal for the same line and UPC, and an error callback that
 * writes the error into the UI state.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.onError
import com.valsaro.core.common.model.onSuccess
import kotlinx.coroutines.flow.FlowCollector

class CartViewModelRemoveServicesFromCartClosure1x4(
    private val viewModel: CartViewModel,
    private val lineId: String,
    private val upcToRemove: String
) : FlowCollector<DataResult<Pair<com.valsaro.feature.commerce.domainmodule.cart.model.Cart, com.valsaro.feature.commerce.domainmodule.cart.model.quote.CartQuote>, ApiError>> {

    override suspend fun emit(value: DataResult<Pair<com.valsaro.feature.commerce.domainmodule.cart.model.Cart, com.valsaro.feature.commerce.domainmodule.cart.model.quote.CartQuote>, ApiError>) {
        handleResult(value)
    }

    /**
     * onSuccess and onError are chained on the same result. The retry captures lineId and
     * upcToRemove here because the success and error actions need only the view model.
     */
    suspend fun handleResult(result: DataResult<Pair<com.valsaro.feature.commerce.domainmodule.cart.model.Cart, com.valsaro.feature.commerce.domainmodule.cart.model.quote.CartQuote>, ApiError>) {
        result
            .onSuccess(RemoveServicesSuccessAction(viewModel))
            .onError(
                viewModel.globalErrorHandler,
                RemoveServicesRetryAction(viewModel, lineId, upcToRemove),
                RemoveServicesErrorAction(viewModel)
            )
    }
}
