/*
 * No-argument action that, when invoked, runs the view model's geocoder search with the query
 * captured at construction.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

internal class PrefillGeoCoderAddressAction(
    private val viewModel: AddressesViewModel,
    private val query: String
) : () -> Unit {
    override fun invoke() {
        viewModel.searchGeoCoders(query)
    }
}
