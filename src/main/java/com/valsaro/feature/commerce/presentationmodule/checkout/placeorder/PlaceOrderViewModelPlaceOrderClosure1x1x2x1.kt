/*
 * Retry action for payment API errors; invoking it calls makePayment again.
 */
package com.valsaro.feature.commerce.presentationmodule.checkout.placeorder

/**
 * Retry action that runs [PlaceOrderViewModel.makePayment] again.
 */
internal class PlaceOrderViewModelPlaceOrderClosure1x1x2x1(private val viewModel: PlaceOrderViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.makePayment()
    }
}
