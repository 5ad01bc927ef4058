package com.valsaro.feature.commerce.presentationmodule.checkout.placeorder

/**
 * Retry action that runs [PlaceOrderViewModel.makePayment] again.
 *
 * @property viewModel The [PlaceOrderViewModel] that triggers payment execution.
 */
internal class PlaceOrderRetryAction(private val viewModel: PlaceOrderViewModel) : () -> Unit {
    /**
     * Each call starts a new makePayment run; repeated taps start repeated payment attempts.
     */
    override fun invoke() {
        viewModel.makePayment()
    }
}
