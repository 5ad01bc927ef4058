/*
 * Adapts a view model to a two-argument callback, forwarding each index and checked value
 * unchanged to onConsentChanged.
 */
package com.valsaro.feature.commerce.presentationmodule.checkout

internal class CheckoutScreenCheckoutRouteClosure1x1(
    private val viewModel: CheckoutViewModel
) : Function2<Int, Boolean, Unit> {
    override fun invoke(index: Int, checked: Boolean) {
        viewModel.onConsentChanged(index, checked)
    }
}
