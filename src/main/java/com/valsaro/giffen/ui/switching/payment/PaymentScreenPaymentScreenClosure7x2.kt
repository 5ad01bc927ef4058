/*
 * Click callback that closes the payment-method bottom sheet, then calls launchGPay with the
 * current activity, in order inside one coroutine.
 */
package com.valsaro.giffen.ui.switching.payment

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PaymentScreenPaymentScreenClosure7x2(
    private val scope: CoroutineScope,
    private val paymentMethodBottomSheetState: ModalBottomSheetState,
    private val paymentViewModel: PaymentViewModel,
    private val context: Context
) : Function0<Unit> {
    override fun invoke() {
        scope.launch {
            paymentMethodBottomSheetState.hide()
            // The context must be an AppCompatActivity; any other context makes this cast throw
            // when the coroutine reaches it.
            paymentViewModel.launchGPay(context as AppCompatActivity)
        }
    }
}
