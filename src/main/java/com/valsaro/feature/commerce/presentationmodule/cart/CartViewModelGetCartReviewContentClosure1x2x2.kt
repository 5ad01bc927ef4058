/*
 * Zero-argument callback that reloads cart review content through the view model each call.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

internal class CartViewModelGetCartReviewContentClosure1x2x2(
    private val viewModel: CartViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.getCartReviewContent()
    }
}
