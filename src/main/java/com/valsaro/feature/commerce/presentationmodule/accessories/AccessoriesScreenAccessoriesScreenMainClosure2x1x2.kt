/*
 * Click handler that either opens the EIP bottom sheet or syncs accessories and then moves
 * forward, depending on eligibility flags in the UI state.
 */
package com.valsaro.feature.commerce.presentationmodule.accessories

import androidx.compose.runtime.MutableState

internal class AccessoriesScreenAccessoriesScreenMainClosure2x1x2(
    private val uiState: AccessoriesUiState,
    private val analyticsEvent: (AccessoriesViewModel.AnalyticsEvent) -> Unit,
    private val syncAccessories: (() -> Unit, String) -> Unit,
    private val eipBottomSheetDelegate: MutableState<Boolean>,
    private val navigateForward: () -> Unit
) : () -> Unit {

    override fun invoke() {
        // isEipEligible is nullable, so a null value counts as not eligible and goes to the sync
        // path, as does a false aemScreenEligible.
        if (uiState.aemScreenEligible && uiState.isEipEligible == true) {
            // Eligible for monthly payments: show the EIP bottom sheet instead of continuing
            eipBottomSheetDelegate.setEipBottomSheet(true)
            analyticsEvent(AccessoriesViewModel.AnalyticsEvent.QualifyForMonthlyPayments)
        } else {
            // navigateForward runs here only inside the callback given to syncAccessories.
            syncAccessories({ navigateForward() }, "FULL")
        }
    }
}
