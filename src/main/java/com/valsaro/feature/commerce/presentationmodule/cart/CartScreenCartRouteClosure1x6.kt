/*
 * Forwards the given modal name unchanged to the view model's onCartPageModalLoadEvent, for use as
 * a screen callback.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

internal class CartScreenCartRouteClosure1x6(
    private val viewModel: CartViewModel
) : (String) -> Unit {
    override fun invoke(modalName: String) {
        viewModel.onCartPageModalLoadEvent(modalName)
    }
}
