package com.valsaro.feature.commerce.presentationmodule.checkout

/**
 * Wraps the purchase callback so it can be passed as a plain function value.
 */
internal class CheckoutScreenCheckoutRouteClosure1x2x1(
    private val onPurchaseButtonClicked: Function0<Unit>
) : Function0<Unit> {
    override fun invoke() {
        onPurchaseButtonClicked.invoke()
    }
}
