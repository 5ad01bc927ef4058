package com.valsaro.giffen.ui.switching.payment

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/** Hides the payment method sheet when it is the active one, otherwise the main bottom sheet. */
internal class PaymentScreenPaymentScreenBottomSheetCloseActionClosure1x1(
    private val bottomSheetState: ModalBottomSheetState,
    private val paymentMethodBottomSheetState: ModalBottomSheetState,
    private val bottomSheetType: MutableState<PaymentViewModel.BottomSheetType?>,
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope argument is unused; hide suspends until the sheet animation ends.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Any type other than the payment method sheet, including null, closes the main sheet.
        if (bottomSheetType.value != PaymentViewModel.BottomSheetType.PAYMENT_METHODE) {
            bottomSheetState.hide()
        } else {
            paymentMethodBottomSheetState.hide()
        }
    }
}
