/*
 * Receives each result of a remove-item request as a flow collector and routes it. A success,
 * holding the cart and its quote, goes to RemoveItemSuccessAction. An error goes to the view
 * model's globalErrorHandler together with two callbacks: a retry action that reissues the same
 * removal, and an error action that stores the error in the UI state.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.onError
import com.valsaro.core.common.model.onSuccess
import com.valsaro.core.common.error.model.ApiError
import com.valsaro.feature.commerce.domainmodule.cart.model.Cart
import com.valsaro.feature.commerce.domainmodule.cart.model.quote.CartQuote
import kotlinx.coroutines.flow.FlowCollector

class CartViewModelRemoveItemFromCartClosure1x3(
    private val viewModel: CartViewModel,
    private val deviceId: String?,
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val removeItemType: String,
    private val accessoryId: String,
    private val lineId: String
) : FlowCollector<DataResult<Pair<Cart, CartQuote>, ApiError>> {

    override suspend fun emit(value: DataResult<Pair<Cart, CartQuote>, ApiError>) {
        handleResult(value)
    }

    /**
     * The retry action is the only one of the three actions that needs lineId; the success action
     * gets the scope and deviceId instead.
     */
    suspend fun handleResult(result: DataResult<Pair<Cart, CartQuote>, ApiError>) {
        result
            .onSuccess(RemoveItemSuccessAction(deviceId, scope, viewModel, removeItemType, accessoryId))
            .onError(
                viewModel.globalErrorHandler,
                RemoveItemRetryAction(viewModel, deviceId, lineId, accessoryId, removeItemType),
                RemoveItemErrorAction(viewModel)
            )
    }
}
