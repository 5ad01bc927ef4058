/*
 * Records focus in searchState, and the text-change handler checks this flag before it restores
 * the full list.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

internal class StorePickUpScreenStorePickUpScreenClosure2x2x2x1x1x2x1(
    private val searchState: SearchState
) : (Boolean) -> Unit {
    override fun invoke(focused: Boolean) {
        searchState.focused = focused
    }
}
