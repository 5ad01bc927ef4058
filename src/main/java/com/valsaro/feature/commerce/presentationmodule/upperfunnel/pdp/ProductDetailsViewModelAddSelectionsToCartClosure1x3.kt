/*
 * Collects add-to-cart results. An error is logged and shown as a cart error. A success starts the
 * post-PDP navigation, stores the cart on the analytics params and fires the add-to-cart analytics
 * event. Whatever the result, the cart loading flag in the shared UI state is then cleared.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.logger.TmoLog
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.cart.model.Cart
import com.valsaro.feature.commerce.presentationmodule.accessories.PaymentOption
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.updateAndGet

/**
 * Handles add-to-cart result, updates analytics and navigates on success.
 */
internal class ProductDetailsViewModelAddSelectionsToCartClosure1x3(
    private val viewModel: ProductDetailsViewModel,
    private val navigateToProtectionPlan: (zipCode: String, state: String) -> Unit,
    private val navigateToAccessories: () -> Unit,
    private val navigateToReviewCart: () -> Unit,
) : FlowCollector<DataResult<Cart, ApiError>> {
    override suspend fun emit(value: DataResult<Cart, ApiError>) {
        handleAddToCartResult(value)
    }

    private suspend fun handleAddToCartResult(dataResult: DataResult<Cart, ApiError>) {
        if (dataResult is DataResult.Error) {
            TmoLog.e("pdp", "Got Add to cart error: $dataResult")
            viewModel.showCartError()
        } else if (dataResult is DataResult.Success) {
            TmoLog.d("pdp", "Got Add to cart success")

            // Passes the selected storage and colour names with the three navigation callbacks,
            // plus showCartError, the same handler used for error results above.
            viewModel.navigateFromPdpUseCase(
                viewModel.selectedStorageName,
                viewModel.selectedColorName,
                navigateToProtectionPlan,
                navigateToAccessories,
                navigateToReviewCart,
                viewModel::showCartError,
            )

            val cart = dataResult.data
            // Assigned before the analytics event call, so the shared params already hold this
            // cart at that point.
            viewModel.pdpAnalyticsParamsUseCase.cartInfo = dataResult.data
            viewModel.onAddToCartAnalyticsEvent(cart)
        }
        // Runs for any result, including ones that are neither Error nor Success, so isCartLoading
        // always ends false.
        viewModel.mutableUiState.updateAndGet { updateState ->
            updateState.copy(isCartLoading = false)
        }
    }
}
