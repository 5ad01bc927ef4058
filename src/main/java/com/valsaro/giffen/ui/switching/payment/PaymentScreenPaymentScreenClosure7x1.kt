/*
 * Click callback that closes the payment-method bottom sheet and then opens the payment SDK, both
 * in one coroutine in the given scope.
 */
package com.valsaro.giffen.ui.switching.payment

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PaymentScreenPaymentScreenClosure7x1(
    private val scope: CoroutineScope,
    private val paymentMethodBottomSheetState: ModalBottomSheetState,
    private val paymentViewModel: PaymentViewModel
) : Function0<Unit> {
    override fun invoke() {
        scope.launch {
            paymentMethodBottomSheetState.hide()
            // Runs only after the suspending hide() returns; if the coroutine is cancelled
            // mid-animation, the SDK is not shown.
            paymentViewModel.showPaymentSDK()
        }
    }
}
