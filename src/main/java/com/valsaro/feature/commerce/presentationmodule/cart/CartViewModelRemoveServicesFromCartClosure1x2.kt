/*
 * Handles a throwable caught in the remove-services flow by clearing isLoading in cartUiStateFlow,
 * so the screen stops showing progress once the flow fails.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.cart.model.Cart
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class CartViewModelRemoveServicesFromCartClosure1x2(
    private val viewModel: CartViewModel
) : suspend (FlowCollector<DataResult<Cart, ApiError>>, Throwable) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<DataResult<Cart, ApiError>>,
        throwable: Throwable
    ) {
        // The collector and the throwable are not used, so nothing is emitted downstream and only
        // the loading flag changes.
        viewModel.cartUiStateFlow.update { it.copy(isLoading = false) }
    }
}
