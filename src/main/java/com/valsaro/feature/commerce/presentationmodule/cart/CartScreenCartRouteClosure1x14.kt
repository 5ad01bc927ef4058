/*
 * A no-argument callback that forwards to the view model's getUpdatedCartQuotes.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

internal class CartScreenCartRouteClosure1x14(
    private val viewModel: CartViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.getUpdatedCartQuotes()
    }
}
