/*
 * Handles the geocoder lookup for one postal code that prefills the address form. Every emission
 * clears the loading flag in mutableUiState. On success the first geocoder entry, if any, fills
 * the address fields. On error, handleError gets a retry closure built from the same view model
 * and postal code.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.logger.TmoLog
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.Geocoders
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * FlowCollector specialized for Geocoder response to fill the address fields.
 */
class PrepopulatedGeoCoderAddressCollector(
    private val viewModel: AddressesViewModel,
    private val postalCode: String,
) : FlowCollector<DataResult<List<Geocoders>, ApiError>> {
    override suspend fun emit(value: DataResult<List<Geocoders>, ApiError>) {
        // Built on every emission but used only on the error branch. It keeps the postal code so a
        // retry repeats the same lookup.
        val retry = AddressesViewModelGetPrepolulatedGeoCoderAddressClosure1x2x1(viewModel, postalCode)
        when (value) {
            is DataResult.Error -> {
                viewModel.handleError(value, retry)
                viewModel.mutableUiState.update {
                    it.copy(
                        loading = false
                    )
                }
                TmoLog.d("AddAddress", "getGeoCoderList: error response : $value")
            }

            is DataResult.Success -> {
                viewModel.mutableUiState.update {
                    it.copy(
                        loading = false
                    )
                }
                // With an empty list, loading is cleared and the fields stay unchanged. With
                // several entries, only the first is used, so three results fill the form from
                // result one.
                value.data.takeIf {
                    it.isNotEmpty()
                }?.apply {
                    val data = first()
                    viewModel.fillAddressFields(data)
                }

                TmoLog.d("AddAddress", "getGeoCoderList: success response : $value")
            }

            else -> {
                // Any DataResult other than Error or Success only clears loading.
                viewModel.mutableUiState.update { it.copy(loading = false) }
                TmoLog.d("list is empty")
            }
        }
    }
}
