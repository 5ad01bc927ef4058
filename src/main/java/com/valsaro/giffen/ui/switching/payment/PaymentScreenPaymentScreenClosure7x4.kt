/*
 * Callback for the save-address action that only delegates to the view model.
 */
package com.valsaro.giffen.ui.switching.payment

internal class PaymentScreenPaymentScreenClosure7x4(
    private val paymentViewModel: PaymentViewModel
) : Function0<Unit> {
    override fun invoke() {
        paymentViewModel.onSaveAddressCtaAction()
    }
}
