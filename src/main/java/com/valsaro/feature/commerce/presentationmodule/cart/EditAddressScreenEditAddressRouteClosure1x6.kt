/*
 * Passes a chosen Geocoders suggestion to the view model's selectSuggestedAddress, as a callback
 * the screen invokes per selection.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import com.valsaro.feature.commerce.domainmodule.cart.model.profile.Geocoders

internal class EditAddressScreenEditAddressRouteClosure1x6(
    private val viewModel: EditAddressViewModel
) : (Geocoders) -> Unit {
    override fun invoke(geocoders: Geocoders) {
        viewModel.selectSuggestedAddress(geocoders)
    }
}
