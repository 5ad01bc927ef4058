/*
 * Fully expands a modal bottom sheet, then logs one analytics event; it runs as a suspend function
 * of a coroutine scope.
 */
package com.valsaro.giffen.ui.switching.payment

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
internal class PaymentScreenPaymentScreenOnShowAddBillingAddressBSClosure1x1(
    private val bottomSheetState: ModalBottomSheetState,
    private val paymentViewModel: PaymentViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // This call suspends until the expand animation ends, so the event below is skipped if the
        // coroutine is cancelled first.
        bottomSheetState.animateTo(ModalBottomSheetValue.Expanded)
        // Null means the card has no billing address yet, which gives the add event; any existing
        // address gives the edit event.
        if(paymentViewModel.paymentViewState.onPaymentCardBillingAddress == null) {
            paymentViewModel.analyticsAddBillingAddressOverlay()
        } else {
            paymentViewModel.analyticsEditBillingAddressOverlay()
        }
    }
}
