/*
 * Action that reruns getCartReviewContent on the view model, fetching all four review results
 * again.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

class CartDataLayerDemoViewModelGetCartReviewContentClosure1x3x1(
    private val viewModel: CartDataLayerDemoViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.getCartReviewContent()
    }
}
