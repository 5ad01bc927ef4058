/*
 * Returns the view model's addressListState, read anew on every invoke rather than captured when
 * this object is built.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

internal class AddressesScreenAddressesRouteClosure2x11(
    private val viewModel: AddressesViewModel,
) : Function0<AddressesViewModel.AddressListState> {
    override fun invoke(): AddressesViewModel.AddressListState = viewModel.addressListState
}
