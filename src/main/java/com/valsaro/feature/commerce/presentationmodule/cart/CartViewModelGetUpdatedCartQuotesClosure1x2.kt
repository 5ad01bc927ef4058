/*
 * Ends the cart loading state when the updated cart quotes flow completes. The collector and cause
 * are ignored, so isLoading becomes false whether or not a Throwable is passed.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.cart.model.quote.CartQuote
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Completion handler for the updated cart quotes flow; stops the cart loading state.
 */
internal class CartViewModelGetUpdatedCartQuotesClosure1x2(
    private val model: CartViewModel
) : suspend (FlowCollector<DataResult<CartQuote, ApiError>>, Throwable?) -> Unit {
    /**
     * This has the same shape as the inventory detail completion handler: the flow's collector
     * plus an optional cause.
     */
    override suspend fun invoke(
        collector: FlowCollector<DataResult<CartQuote, ApiError>>,
        cause: Throwable?
    ) {
        model.cartUiStateFlow.update {
            it.copy(
                isLoading = false
            )
        }
    }
}
