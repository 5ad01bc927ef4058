/*
 * Applies each geocoder suggestion result to the edit-address UI state.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import com.valsaro.core.common.model.DataResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class GeoCoderListCollector(
    private val model: EditAddressViewModel,
) : FlowCollector<DataResult<List<GoogleSuggestion>>> {
    override suspend fun emit(value: DataResult<List<GoogleSuggestion>>) {
        when (value) {
            is DataResult.Error -> {
                EditAddressUiState(suggestedAddressExpanded = false)
            }

            is DataResult.Success -> {
                // The list is stored and the suggestion flag collapsed even when the list is
                // empty.
                model.uiState.update { it.copy(geoCodersList = value.data, suggestedAddressExpanded = false) }
                // Suggestions are pushed only for a non-empty list while suppression is off, and
                // the dropdown closure resets suppression to false just before it fetches.
                if (value.data.isNotEmpty() && !model.suggestionsSuppressed) {
                    model.updateSuggestedAddresses(value.data)
                }
            }

            else -> {
                EditAddressUiState()
            }
        }
    }
}
