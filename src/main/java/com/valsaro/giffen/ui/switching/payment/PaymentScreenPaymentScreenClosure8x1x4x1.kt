/*
 * Passes each toggle of the autopay switch to the view model as its new checked value.
 */
package com.valsaro.giffen.ui.switching.payment

internal class PaymentScreenPaymentScreenClosure8x1x4x1(
    private val model: PaymentViewModel
) : Function1<Boolean, Unit> {
    override fun invoke(checked: Boolean) {
        model.onAutopaySelectSwitchValueChange(checked)
    }
}
