package com.valsaro.feature.commerce.presentationmodule.cart

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Manage opening and closing the suggested addresses dropdown.
 * When open is true, a search of geo coder is triggered.
 * When open is false, the dropdown is closed and its state is reset.
 */
internal class AddressesViewModelOpenCloseDropdownClosure(
    private val open: Boolean,
    private val query: String?,
    private val viewModel: AddressesViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (open) {
            // Only populate the suggested addresses if the ZIP is complete
            if (query == null || !viewModel.isZipCodeComplete(query)) {
                viewModel.dismissSuggestions()
                return
            }
            // The cancelled flag is reset before the pause so a search started now is not treated
            // as cancelled.
            viewModel.addressSearchCancelled = false
            // The 100 ms pause lets a later open or close run first; this closure checks no
            // cancellation itself.
            delay(100L)
            viewModel.searchGeoCoders(query)
        } else {
            // close the dropdown menu, when its closed, reset the data
            viewModel.updateSuggestedAddressList(
                AddressesViewModel.AddressListState().copy(
                    suggestedAddressExpanded = false
                )
            )
        }
    }
}
