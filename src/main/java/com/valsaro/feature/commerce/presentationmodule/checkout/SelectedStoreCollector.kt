/*
 * Collects selected store results. A success writes the store into the view model's selectedStore
 * holder. An error records the error state, with actions that do nothing when invoked. Other
 * result kinds are ignored.
 */
package com.valsaro.feature.commerce.presentationmodule.checkout

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.logger.TmoLog
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.checkout.model.shipping.Store

import kotlinx.coroutines.flow.FlowCollector

class SelectedStoreCollector(
    private val model: OrderConfirmationViewModel
) : FlowCollector<DataResult<Store, ApiError>> {
    override suspend fun emit(value: DataResult<Store, ApiError>) {
        when (value) {
            is DataResult.Error -> {
                model.updateStateWithError(value, SelectedStoreErrorNoOpAction)
                // The logged value is the Unit returned by the error handler above
                TmoLog.e("GetSelectedStoreUseCase", "GetSelectedStoreUseCase Error: ${Unit}")
                model.updateStateWithError(value, SelectedStoreRetryNoOpAction)
            }

            is DataResult.Success -> {
                // Null data falls back to a default Store(), so this path never writes null into
                // selectedStore.
                model.selectedStore.value = value.data ?: Store()
            }

            else -> { /* no-op */
            }
        }
    }
}
