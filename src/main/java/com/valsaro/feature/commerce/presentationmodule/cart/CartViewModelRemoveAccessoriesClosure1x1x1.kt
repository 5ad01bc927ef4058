/*
 * Counts successful accessory removals in a shared AtomicReference. Once the count equals the
 * number of accessories in the cart UI state, it hides loading and sets navigateUp to true. An
 * error goes to onError with three things: a retry that calls removeAccessories again, the view
 * model's global error handler, and a block that clears loading and stores the error in state.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.onError
import com.valsaro.core.common.model.onSuccess
import com.valsaro.feature.commerce.domainmodule.cart.model.Cart
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import java.util.concurrent.atomic.AtomicReference

/**
 * Collects the removal of accessory items and handle the flow accordingly
 */
class CartViewModelRemoveAccessoriesClosure1x1x1(
    private val viewModel: CartViewModel,
    private val itemsRemoved: AtomicReference<Int?>,
) : FlowCollector<DataResult<Cart, ApiError>> {

    override suspend fun emit(value: DataResult<Cart, ApiError>) = onAccessoriesRemoveResult(value)

    private suspend fun onAccessoriesRemoveResult(result: DataResult<Cart, ApiError>) {
        result.onSuccess {
            // A null counter counts as 0, so the first success gives 1; with 3 accessories, the
            // third success triggers navigation.
            val removedCount = (itemsRemoved.get() ?: 0) + 1
            itemsRemoved.set(removedCount)
            // If the state holds no accessory list, nothing happens.
            viewModel.cartUiStateFlow.value.accessories?.size?.let { totalAccessories ->
                if (removedCount == totalAccessories) {
                    viewModel.showLoading(isLoading = false)
                    viewModel.navigateUp.value = true
                }
            }
        }.onError(
            action = { viewModel.removeAccessories() },
            handler = viewModel.globalErrorHandler,
            block = { e ->
                viewModel.cartUiStateFlow.update { current ->
                    current.copy(isLoading = false, cartScreenError = e)
                }
            }
        )
    }
}
