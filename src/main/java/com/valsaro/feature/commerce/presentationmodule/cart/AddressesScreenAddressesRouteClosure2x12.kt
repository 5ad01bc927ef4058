/*
 * Returns the view model's e911AddressListState, read anew on every invoke rather than captured
 * when this object is built.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

internal class AddressesScreenAddressesRouteClosure2x12(
    private val viewModel: AddressesViewModel,
) : Function0<AddressesViewModel.AddressE911ListState> {
    override fun invoke(): AddressesViewModel.AddressE911ListState = viewModel.e911AddressListState
}
