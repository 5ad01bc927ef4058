/*
 * Turns E911 geocoder results into addresses view model state. Error and Success results both end
 * the E911 search loading flag. Any other result is only logged. On success, the data is cast to a
 * list of strings and stored as the suggested E911 addresses. It is also passed on to
 * updateSuggestedE911Addresses.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import com.valsaro.core.common.logger.TmoLog
import com.valsaro.core.common.model.DataResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class E911GeoCoderCollector(
    private val viewModel: AddressesViewModel,
) : FlowCollector<DataResult<*, *>> {

    override suspend fun emit(value: DataResult<*, *>) {
        handleE911Result(value)
    }

    private suspend fun handleE911Result(result: DataResult<*, *>) {
        when (result) {
            is DataResult.Error -> {
                TmoLog.d("aal", "geocoder api error response: $result")
                viewModel.mutableUiState.update {
                    it.copy(isE911AddressSearchLoading = false)
                }
            }

            is DataResult.Success -> {
                TmoLog.d("aal", "geocoder api success response: ${result.data}")
                viewModel.mutableUiState.update {
                    it.copy(
                        isE911AddressSearchLoading = false,
                        suggestedE911Addresses = result.data as List<String>
                    )
                }
                val addresses = result.data as List<String>
                // The suggestions are stored above in every success case. This second step runs
                // only for a non-empty list while e911SearchCancelled is false. An empty list, for
                // example, just leaves no suggestions in state.
                if (addresses.isNotEmpty() && !viewModel.e911SearchCancelled)
                    viewModel.updateSuggestedE911Addresses(
                        addresses = addresses
                    )
            }

            else -> {
                TmoLog.d("aal", "geocoder api error response: $result")
            }
        }
    }
}
