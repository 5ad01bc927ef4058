/*
 * Collects order submission results. An error goes to the view model's error state with a lambda
 * that calls makeOrder again, and a success only logs the order id.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import android.util.Log
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.checkout.model.order.Order
import kotlinx.coroutines.flow.FlowCollector

/**
 * Order submission result handling for `makeOrder`.
 */
class CartDataLayerDemoViewModelMakeOrderClosure1x1(
    private val model: CartDataLayerDemoViewModel
) : FlowCollector<DataResult<*, *>> {
    override suspend fun emit(value: DataResult<*, *>) {
        handleOrderResult(value)
    }

    internal suspend fun handleOrderResult(result: DataResult<*, *>) {
        // Success data must be an Order, or the cast throws.
        when (result) {
            is DataResult.Error -> model.updateStateWithError(result) { model.makeOrder() }
            is DataResult.Success -> Log.d("amk", "Order response: ${(result.data as Order).orderId}")
        }
    }
}
