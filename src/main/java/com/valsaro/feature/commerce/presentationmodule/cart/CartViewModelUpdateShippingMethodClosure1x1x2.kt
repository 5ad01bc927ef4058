/*
 * Completion callback for the shipping option update flow, matching the action that onCompletion
 * takes. It calls getUpdatedCartQuotes with the order flag captured at construction.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.checkout.model.shipping.ShippingOption
import kotlinx.coroutines.flow.FlowCollector

// Runs when the shipping option update flow completes and refreshes the cart quotes.
internal class CartViewModelUpdateShippingMethodClosure1x1x2(
    private val viewModel: CartViewModel,
    private val isBopuisOrder: Boolean,
) : suspend (FlowCollector<DataResult<List<ShippingOption>, ApiError>>, Throwable?) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<DataResult<List<ShippingOption>, ApiError>>,
        e: Throwable?,
    ) {
        // This runs whether e is null or not, so quotes are requested after a failed update as
        // well as a successful one.
        viewModel.getUpdatedCartQuotes(isBopuisOrder)
    }
}
