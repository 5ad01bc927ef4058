/*
 * A no-argument callback that reports the empty cart page load to the view model.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

internal class CartScreenCartRouteClosure1x5(
    private val viewModel: CartViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onEmptyCartPageLoadEvent()
    }
}
