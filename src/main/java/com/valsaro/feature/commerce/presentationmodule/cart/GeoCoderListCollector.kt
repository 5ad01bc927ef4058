/*
 * Turns general address geocoder results into addresses view model state. Error and Success
 * results both clear isAddressSearchLoading. Any other result is only logged. On success, the data
 * is cast to a list of strings and saved as suggestedAddresses. It is also handed to
 * updateSuggestedAddresses.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import com.valsaro.core.common.logger.TmoLog
import com.valsaro.core.common.model.DataResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class GeoCoderListCollector(
    private val viewModel: AddressesViewModel,
) : FlowCollector<DataResult<*, *>> {

    override suspend fun emit(value: DataResult<*, *>) {
        handleGeoCoderResult(value)
    }

    private suspend fun handleGeoCoderResult(result: DataResult<*, *>) {
        when (result) {
            is DataResult.Error -> {
                TmoLog.d("aal", "geocoder api error response: $result")
                viewModel.mutableUiState.update {
                    it.copy(isAddressSearchLoading = false)
                }
            }

            is DataResult.Success -> {
                TmoLog.d("aal", "geocoder api success response: ${result.data}")
                viewModel.mutableUiState.update {
                    it.copy(
                        suggestedAddresses = result.data as List<String>,
                        isAddressSearchLoading = false
                    )
                }
                val addresses = result.data as List<String>
                // The list is already in state by this point. The follow-up call runs only when
                // the list has entries and addressSearchCancelled is false. A cancelled search
                // keeps the stored suggestions but skips this step.
                if (addresses.isNotEmpty() && !viewModel.addressSearchCancelled) {
                    viewModel.updateSuggestedAddresses(
                        addresses = addresses
                    )
                }
            }

            else -> {
                TmoLog.d("aal", "geocoder api error response: $result")
            }
        }

    }
}
