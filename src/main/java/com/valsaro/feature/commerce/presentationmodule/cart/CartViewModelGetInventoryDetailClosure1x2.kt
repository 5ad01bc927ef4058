/*
 * Ends the cart loading state when the inventory detail flow completes. It is a suspend function
 * that takes the flow's collector and an optional Throwable, the shape of a completion action.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.checkout.model.inventory.Inventory
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/** Completion handler for the inventory detail flow; stops the cart loading state. */
internal class CartViewModelGetInventoryDetailClosure1x2(
    private val model: CartViewModel
) : suspend (FlowCollector<DataResult<List<Inventory>, ApiError>>, Throwable?) -> Unit {
    /**
     * Both arguments are ignored, so isLoading becomes false whether the cause is null or an
     * exception.
     */
    override suspend fun invoke(
        collector: FlowCollector<DataResult<List<Inventory>, ApiError>>,
        cause: Throwable?
    ) {
        model.cartUiStateFlow.update {
            it.copy(
                isLoading = false
            )
        }
    }
}
