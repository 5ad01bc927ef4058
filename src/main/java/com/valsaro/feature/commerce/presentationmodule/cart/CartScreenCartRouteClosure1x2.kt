/*
 * A no-argument callback that clears the view model's error info through resetErrorInfo.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

internal class CartScreenCartRouteClosure1x2(
    private val viewModel: CartViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.resetErrorInfo()
    }
}
