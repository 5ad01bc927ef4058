/*
 * Starts a store lookup for the current query text after setting searching to true.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

internal class StorePickUpScreenStorePickUpScreenClosure2x2x2x1x1x5(
    private val searchState: SearchState,
    private val viewModel: StorePickUpViewModel
) : () -> Unit {
    override fun invoke() {
        searchState.searching = true
        // The completion callback clears the flag again.
        viewModel.getStoreList(searchState.query.text) { searchState.searching = false }
    }
}
