/*
 * Retry for a failed shipping result; it reruns getCartReviewContent, so all four results load
 * again.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

class CartDataLayerDemoViewModelReviewShippingRetry(
    private val viewModel: CartDataLayerDemoViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.getCartReviewContent()
    }
}
