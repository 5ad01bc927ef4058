/*
 * Same forwarding as the sibling callback: each autopay switch change goes to the view model.
 */
package com.valsaro.giffen.ui.switching.payment

internal class PaymentScreenPaymentScreenClosure8x1x4x2(
    private val model: PaymentViewModel
) : Function1<Boolean, Unit> {
    override fun invoke(checked: Boolean) {
        model.onAutopaySelectSwitchValueChange(checked)
    }
}
