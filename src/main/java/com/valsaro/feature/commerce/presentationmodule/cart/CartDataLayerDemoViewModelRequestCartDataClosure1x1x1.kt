/*
 * Wraps a call to the view model's requestCartData as a no-argument function.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

internal class CartDataLayerDemoViewModelRequestCartDataClosure1x1x1(
    private val model: CartDataLayerDemoViewModel
): () -> Unit {
    override fun invoke() {
        model.requestCartData()
    }
}
