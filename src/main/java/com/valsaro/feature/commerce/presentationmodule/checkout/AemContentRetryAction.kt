/*
 * Retry callback that reruns the view model's content load through getAemContent.
 */
package com.valsaro.feature.commerce.presentationmodule.checkout

class AemContentRetryAction(
    private val model: OrderConfirmationViewModel
) : () -> Unit {
    override fun invoke() {
        model.getAemContent()
    }
}
