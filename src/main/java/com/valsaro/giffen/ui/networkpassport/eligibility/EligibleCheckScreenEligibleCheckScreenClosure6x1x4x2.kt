/*
 * Click callback that launches a coroutine in the captured scope. The coroutine expands the bottom
 * sheet, then records the overlay analytics event.
 */
package com.valsaro.giffen.ui.networkpassport.eligibility

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class EligibleCheckScreenEligibleCheckScreenClosure6x1x4x2(
    private val scope: CoroutineScope,
    private val bottomSheetState: ModalBottomSheetState,
    private val eligibleCheckViewModel: EligibleCheckViewModel
) : Function0<Unit> {
    override operator fun invoke() {
        scope.launch {
            bottomSheetState.animateTo(ModalBottomSheetValue.Expanded)
            // This runs only after animateTo returns, so the analytics call is skipped if the
            // animation is interrupted or the scope is cancelled.
            eligibleCheckViewModel.analyticsCheckEligibleOverlay()
        }
    }
}
