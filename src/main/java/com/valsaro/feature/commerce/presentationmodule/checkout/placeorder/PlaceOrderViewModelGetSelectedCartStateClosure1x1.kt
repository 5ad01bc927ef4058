package com.valsaro.feature.commerce.presentationmodule.checkout.placeorder

import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.presentationmodule.cart.CartUiState

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Collector for the selected cart. Posts the fetched [CartUiState] into
 * [PlaceOrderViewModel.mutableUiState] on success or routes errors through the
 * shared error helper with a retry that re-fetches the selected cart.
 */
class PlaceOrderViewModelGetSelectedCartStateClosure1x1(
    private val model: PlaceOrderViewModel
) : FlowCollector<DataResult<*, *>> {
    private suspend fun handleSelectedCartResult(result: DataResult<*, *>) {
        // Unlike the other collectors, the loading flag is not touched here on either outcome.
        if (result is DataResult.Success<*>) {
            model.mutableUiState.update {
                // A null payload clears cartUiState.
                it.copy(cartUiState = result.data as CartUiState?)
            }
        } else if (result is DataResult.Error) {
            model.updateStateWithError(
                error = result,
                retry = { model.getSelectedCartState() }
            )
        }
    }

    override suspend fun emit(value: DataResult<*, *>) {
        handleSelectedCartResult(result = value)
    }
}
