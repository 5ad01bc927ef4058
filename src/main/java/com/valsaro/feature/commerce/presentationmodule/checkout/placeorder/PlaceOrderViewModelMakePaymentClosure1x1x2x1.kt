/*
 * Calls the view model's makePayment as a no-argument function, so it can serve as a retry action.
 */
package com.valsaro.feature.commerce.presentationmodule.checkout.placeorder

class PlaceOrderViewModelMakePaymentClosure1x1x2x1(private val viewModel: PlaceOrderViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.makePayment()
    }
}
