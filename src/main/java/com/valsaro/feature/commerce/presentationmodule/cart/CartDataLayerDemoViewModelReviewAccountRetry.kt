/*
 * Retry for a failed account result; it reruns getCartReviewContent, refetching all four results.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

class CartDataLayerDemoViewModelReviewAccountRetry(
    private val viewModel: CartDataLayerDemoViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.getCartReviewContent()
    }
}
