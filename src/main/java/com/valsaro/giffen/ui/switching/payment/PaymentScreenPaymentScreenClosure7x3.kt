/*
 * Forwards each new checked value of the billing-address checkbox to the view model.
 */
package com.valsaro.giffen.ui.switching.payment

internal class PaymentScreenPaymentScreenClosure7x3(
    private val model: PaymentViewModel
) : Function1<Boolean, Unit> {
    override fun invoke(checked: Boolean) {
        model.onSameBillingPPUAddressCheckValueChange(checked)
    }
}
