/*
 * Handles the results of updating a new address, and clears the loading flag on both outcomes. An
 * error goes to updateStateWithError with a retry that reruns onUpdateNewAddress, and success sets
 * e911AndPPUAddressUpdated on the view model.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import com.valsaro.core.common.logger.TmoLog
import com.valsaro.core.common.model.DataResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class VerifyShippingAddressViewModelOnUpdateNewAddressClosure1x2(
    private val viewModel: VerifyShippingAddressViewModel
) : FlowCollector<DataResult<*, *>> {

    override suspend fun emit(result: DataResult<*, *>) {
        handleResult(result)
    }

    private suspend fun handleResult(result: DataResult<*, *>) {
        when (result) {
            is DataResult.Error<*> -> {
                viewModel.mutableUiState.update {
                    it.copy(isLoading = false)
                }
                viewModel.updateStateWithError(result, OnUpdateNewAddressRetry(viewModel))
            }

            is DataResult.Success<*> -> {

                viewModel.mutableUiState.update {
                    it.copy(isLoading = false)
                }

                TmoLog.d(message = "Success in saving the address")

                // The flag is set only on success, and nothing in this collector resets it to
                // false.
                viewModel.e911AndPPUAddressUpdated = true
            }
        }
    }
}
