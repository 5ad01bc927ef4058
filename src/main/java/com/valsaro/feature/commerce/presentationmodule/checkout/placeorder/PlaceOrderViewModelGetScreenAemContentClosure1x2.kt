package com.valsaro.feature.commerce.presentationmodule.checkout.placeorder

import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.aem.model.placeOrder.PlaceYourOrder

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Collector for the screen AEM content. Routes success into
 * [PlaceOrderViewModel.mutableUiState] (updating [PlaceOrderUiState.placeYourOrder])
 * and error into the shared error helper with a retry that re-fetches the content.
 */
class PlaceOrderViewModelGetScreenAemContentClosure1x2(
    private val model: PlaceOrderViewModel
) : FlowCollector<DataResult<*, *>> {
    private suspend fun handleAemContentResult(result: DataResult<*, *>) {
        // Error and success are checked separately; a result is at most one of them, so only one
        // branch runs.
        if (result is DataResult.Error) {
            model.updateStateWithError(
                error = result,
                retry = { model.fetchScreenAemContent() }
            )
        }

        if (result is DataResult.Success<*>) {
            // Loading is cleared only on success; the error branch leaves it to the error helper.
            model.mutableUiState.update { currentUiState ->
                currentUiState.copy(loading = false, placeYourOrder = result.data as PlaceYourOrder?)
            }
        }
    }

    override suspend fun emit(value: DataResult<*, *>) {
        handleAemContentResult(result = value)
    }
}
