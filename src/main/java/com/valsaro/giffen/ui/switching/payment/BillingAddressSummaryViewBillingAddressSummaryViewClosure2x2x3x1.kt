/*
 * Guards the change-billing-address action so a click does nothing when isGooglePay is true.
 */
package com.valsaro.giffen.ui.switching.payment

internal class BillingAddressSummaryViewBillingAddressSummaryViewClosure2x2x3x1(
    private val isGooglePay: Boolean,
    private val onChangeBillingAddressAction: () -> Unit
) : () -> Unit {

    override fun invoke() {
        if (!isGooglePay) {
            onChangeBillingAddressAction()
        }
    }
}
