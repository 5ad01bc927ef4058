/*
 * Shows a modal bottom sheet, then logs the payment selection overlay analytics event; it runs as
 * a suspend function of a coroutine scope.
 */
package com.valsaro.giffen.ui.switching.payment

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
internal class PaymentScreenPaymentScreenOnShowPaymentMethodBSClosure1x1(
    private val paymentMethodBottomSheetState: ModalBottomSheetState,
    private val paymentViewModel: PaymentViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Unlike animateTo(Expanded), show() may stop half expanded when the content is tall, and
        // the event is logged once it returns.
        paymentMethodBottomSheetState.show()
        paymentViewModel.analyticsSelectPaymentOverlay()
    }
}
