/*
 * Zero-argument lambda that forwards each call to onSeeDetailsAction.
 */
package com.valsaro.giffen.ui.switching.payment

internal class PaymentMethodSummaryViewPaymentMethodSummaryViewClosure1x3x3x1(val onSeeDetailsAction: () -> Unit) : () -> Unit {

    override fun invoke() {
        onSeeDetailsAction()
    }
}
