package com.valsaro.feature.commerce.presentationmodule.cart

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Opens or closes the suggested-address dropdown. On open, a valid query triggers a geocoder
 * lookup after a short delay; a missing or invalid query clears the suggestions.
 */
internal class EditAddressViewModelOpenCloseDropdownClosure(
    private val open: Boolean,
    private val query: String?,
    private val model: EditAddressViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A fresh AddressListState is read here, not the model's current one.
        val currentState = AddressListState()

        if (!open) {
            // Closing only writes state when this fresh state reports the list expanded.
            if (currentState.suggestedAddressExpanded) {
                model.updateAddressListState(currentState.copy(suggestedAddressExpanded = false))
            }
            return
        }

        when {
            // A null query and an invalid query both just clear the suggestions.
            query == null -> {
                model.clearSuggestions()
            }

            !model.isValidQuery(query) -> {
                model.clearSuggestions()
            }

            else -> {
                // Clearing suppression lets GeoCoderListCollector push the fetched suggestions.
                model.suggestionsSuppressed = false

                // Waits 100 ms before the lookup.
                delay(100)

                model.fetchGeoCoders(query)
            }
        }
    }
}
