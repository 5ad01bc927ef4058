/*
 * Passes the given address string, which may be null, to the view model's current-location zip
 * code update.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

internal class CartScreenCartScreenClosure1x1(
    private val viewModel: CartViewModel
) : (String?) -> Unit {
    override fun invoke(updatedAddress: String?) {
        viewModel.updateCurrentLocationZipCode(updatedAddress)
    }
}
