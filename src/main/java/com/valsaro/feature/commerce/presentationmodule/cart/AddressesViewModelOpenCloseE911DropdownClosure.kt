package com.valsaro.feature.commerce.presentationmodule.cart

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Manage opening and closing the E911 suggested addresses dropdown.
 * When open is true, a search of geo coder is triggered.
 * When open is false, a default state is used and, if it is expanded, the dropdown is
 * closed.
 */
internal class AddressesViewModelOpenCloseE911DropdownClosure(
    private val open: Boolean,
    private val query: String?,
    private val viewModel: AddressesViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (open) {
            // Only populate the suggested addresses if the ZIP is complete
            if (query == null || !viewModel.isZipCodeComplete(query)) {
                viewModel.dismissE911Suggestions()
                return
            }
            // The E911 cancelled flag is reset before the pause so this search is not treated as
            // cancelled.
            viewModel.e911SearchCancelled = false
            delay(100L)
            viewModel.searchE911GeoCoders(query)
        } else {
            // close the dropdown menu, when its closed, reset the data
            AddressesViewModel.AddressE911ListState().takeIf { it.suggestedAddressE911Expanded }?.let {
                viewModel.updateSuggestedE911AddressList(
                    it.copy(
                        suggestedAddressE911Expanded = false
                    )
                )
            }
        }
    }
}
