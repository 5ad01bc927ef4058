/*
 * A retry action that calls model.requestShippingOptions again each time it is invoked.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

class CartDataLayerDemoViewModelRequestShippingOptionsRetry(private val model: CartDataLayerDemoViewModel) :
    () -> Unit {
    override fun invoke() {
        model.requestShippingOptions()
    }
}
