/*
 * A retry action as a function value that re-runs model.requestCustomerProfile on each invoke.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

class CartDataLayerDemoViewModelRequestCustomerProfileRetry(private val model: CartDataLayerDemoViewModel) :
    () -> Unit {
    override fun invoke() {
        model.requestCustomerProfile()
    }
}
