/*
 * Suspend completion callback for the BOPIS shipping-option flow that writes to the view model's
 * shared cart UI state; it receives the collector and any terminating throwable.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.checkout.model.shipping.ShippingOption
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

// Clears the loading flag once the BOPIS options flow completes.
internal class CartViewModelGetBopisOptionsClosure1x1(
    private val viewModel: CartViewModel
) : suspend (FlowCollector<DataResult<List<ShippingOption>, ApiError>>, Throwable?) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<DataResult<List<ShippingOption>, ApiError>>,
        e: Throwable?
    ) {
        // Neither argument is read, so the loading flag drops on success, error or cancellation
        // alike.
        viewModel.cartUiStateFlow.update { it.copy(isLoading = false) }
    }
}
