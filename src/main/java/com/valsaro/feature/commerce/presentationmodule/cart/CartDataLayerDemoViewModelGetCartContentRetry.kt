/*
 * Retry action that calls the view model's getCartContent again to reload the cart content.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

class CartDataLayerDemoViewModelGetCartContentRetry(
    private val viewModel: CartDataLayerDemoViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.getCartContent()
    }
}
