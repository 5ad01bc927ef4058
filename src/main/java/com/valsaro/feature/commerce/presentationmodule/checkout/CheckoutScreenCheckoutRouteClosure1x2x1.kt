package com.valsaro.feature.commerce.presentationmodule.checkout

/**
 * Submits through the view model, which calls the purchase callback once every consent is acknowledged.
 */
internal class CheckoutScreenCheckoutRouteClosure1x2x1(
    private val viewModel: CheckoutViewModel,
    private val onPurchaseButtonClicked: Function0<Unit>
) : Function0<Unit> {
    override fun invoke() {
        viewModel.onSubmit(onPurchaseButtonClicked)
    }
}
