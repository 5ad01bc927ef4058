/*
 * Collects cart content results into the view model's UI state. An error goes to the error updater
 * with a retry that reruns getCartContent. A success copies the cart id, first shipping option
 * name, device name and full name into the state.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.cart.usecase.CartContentModel

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class CartDataLayerDemoViewModelGetCartContentClosure1x3(
    private val viewModel: CartDataLayerDemoViewModel
) : FlowCollector<DataResult<CartContentModel, ApiError>> {

    override suspend fun emit(value: DataResult<CartContentModel, ApiError>) =
        handleResult(value)

    private suspend fun handleResult(
        result: DataResult<CartContentModel, ApiError>
    ) {
        if (result is DataResult.Error) {
            viewModel.updateStateWithError(result, CartDataLayerDemoViewModelGetCartContentRetry(viewModel))
        }
        if (result is DataResult.Success) {
            viewModel._uiState.update {
                // With no shipping options, or a first option whose displayName is null,
                // shippingOption becomes an empty string rather than null; firstName receives
                // fullName as given.
                it.copy(
                    cartId = result.data.cartId,
                    shippingOption = result.data.shippingOptions.firstOrNull()?.displayName.orEmpty(),
                    deviceName = result.data.deviceName,
                    firstName = result.data.fullName,
                )
            }
        }
    }
}
