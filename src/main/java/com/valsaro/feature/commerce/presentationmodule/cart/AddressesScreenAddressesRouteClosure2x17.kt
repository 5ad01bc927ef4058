/*
 * Takes a Geocoders suggestion and hands it unchanged to the view model's selectSuggestedAddress,
 * returning nothing to the caller.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import com.valsaro.feature.commerce.domainmodule.cart.model.profile.Geocoders

internal class AddressesScreenAddressesRouteClosure2x17(
    private val viewModel: AddressesViewModel,
) : Function1<Geocoders, Unit> {
    override fun invoke(suggestion: Geocoders) {
        viewModel.selectSuggestedAddress(suggestion)
    }
}
