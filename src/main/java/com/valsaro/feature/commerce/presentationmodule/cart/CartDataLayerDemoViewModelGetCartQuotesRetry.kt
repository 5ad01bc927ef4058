/*
 * Retry action that calls the view model's getCartQuotes again to refetch the cart quotes.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

class CartDataLayerDemoViewModelGetCartQuotesRetry(
    private val viewModel: CartDataLayerDemoViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.getCartQuotes()
    }
}
