/*
 * Applies the selected-store result from a flow to the place-order view model. A success writes
 * the store into the UI state, while an error is logged and passed to the view model's error
 * handling.
 */
package com.valsaro.feature.commerce.presentationmodule.checkout.placeorder

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.logger.TmoLog
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.checkout.model.shipping.Store
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class GetSelectedStoreCollector(private val viewModel: PlaceOrderViewModel) : FlowCollector<DataResult<Store, ApiError>> {

    override suspend fun emit(value: DataResult<Store, ApiError>) {
        // Only the Error and Success cases are handled; update uses compare-and-set, so a
        // concurrent state change is retried rather than lost.
        when (value) {
            is DataResult.Error -> {
                TmoLog.e("GetSelectedStoreUseCase", "GetSelectedStoreUseCase Error: ${viewModel.updateStateWithError(value, PlaceOrderViewModelGetSelectedStoreClosure1x1x1)}")
                viewModel.updateStateWithError(value, PlaceOrderViewModelGetSelectedStoreClosure1x1x2)
            }
            is DataResult.Success -> viewModel.mutableUiState.update { it.copy(selectedStore = value.data) }
        }
    }
}
