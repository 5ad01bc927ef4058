/*
 * Fully expands a modal bottom sheet, then logs the autopay overlay analytics event; it runs as a
 * suspend function of a coroutine scope.
 */
package com.valsaro.giffen.ui.switching.payment

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
internal class PaymentScreenPaymentScreenOnShowAutopayTermsConditionsBSClosure1x1(
    private val bottomSheetState: ModalBottomSheetState,
    private val paymentViewModel: PaymentViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The event is logged only after this suspending animation returns normally.
        bottomSheetState.animateTo(ModalBottomSheetValue.Expanded)
        paymentViewModel.analyticsAboutAutopayOverlay()
    }
}
