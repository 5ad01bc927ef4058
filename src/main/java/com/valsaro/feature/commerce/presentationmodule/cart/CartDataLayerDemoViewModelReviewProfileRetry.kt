/*
 * Retry for a failed profile result; it reruns getCartReviewContent, so all four results load
 * again.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

class CartDataLayerDemoViewModelReviewProfileRetry(
    private val viewModel: CartDataLayerDemoViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.getCartReviewContent()
    }
}
