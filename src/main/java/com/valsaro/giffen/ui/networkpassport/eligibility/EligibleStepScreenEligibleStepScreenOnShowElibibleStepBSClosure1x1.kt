/*
 * Suspending callback that animates the modal bottom sheet to Expanded and then reports the
 * sheet's analytics through the view model.
 */
package com.valsaro.giffen.ui.networkpassport.eligibility

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import kotlinx.coroutines.CoroutineScope

internal class EligibleStepScreenEligibleStepScreenOnShowElibibleStepBSClosure1x1(
    private val bottomSheetState: ModalBottomSheetState,
    private val viewModel: EligibleStepViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // animateTo suspends until the animation ends, so the analytics call below runs only after
        // the sheet has expanded.
        bottomSheetState.animateTo(ModalBottomSheetValue.Expanded)
        viewModel.analyticsBottomSheet()
    }
}
